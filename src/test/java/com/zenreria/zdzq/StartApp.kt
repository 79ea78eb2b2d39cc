/*
 * Renders the main screen once without a device. It launches MainActivity, lets the first fragment
 * and any pending work settle, draws the whole window into a bitmap and writes it out as a PNG.
 */
package com.zenreria.zdzq

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.Glide
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here: launches MainActivity in Robolectric and writes its screen to
 * target/screen.png. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        // The sleep gives work on other threads time to finish; the waitUntil that follows idles
        // the main looper once so their posted results are applied before drawing.
        Thread.sleep(500)
        waitUntil { true }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The class has no @After, so Glide is torn down here at the end of the test itself.
        Glide.tearDown()
    }
}
