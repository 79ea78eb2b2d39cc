/*
 * Robolectric tests of the works side of the app: saved pictures on the works tab, the photo
 * viewer and its favourite button, the favourites list, the tutorial, and a creation-centre
 * picture used as a pixel canvas background. Works are made by writing small JPEGs straight into
 * the save directory and backdating their modification times, which decide the list order.
 * Favourites go through FavoritesManager, keyed by absolute path. Each started intent is followed
 * by building its target activity from it.
 */
package com.zenreria.zdzq

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import app.image.FavoritesManager
import com.bumptech.glide.Glide
import com.zenreria.zdzq.activty.FavoriteListActivity
import com.zenreria.zdzq.activty.PhotoViewActivity
import com.zenreria.zdzq.activty.PixelCanvasActivity
import com.zenreria.zdzq.activty.TutorialActivity
import com.zenreria.zdzq.databinding.ItemTutorialBinding
import com.zenreria.zdzq.databinding.ItemWorkCardBinding
import com.zenreria.zdzq.fragment.CreationFragment
import com.zenreria.zdzq.fragment.WorksFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorksTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the directory is looked up on each use rather than once when the test object is
     * made.
     */
    private val saveDir get() = File(App.getContext().getSaveDir())

    @After
    fun tearDown() = Glide.tearDown()

    /**
     * Writes a blank 4 by 4 JPEG named [name] into the save directory, creating the directory if
     * needed. It then sets the file's last-modified time to [modified] ms, so the test decides the
     * order.
     */
    private fun work(name: String, modified: Long): File {
        saveDir.mkdirs()
        val file = File(saveDir, name)
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file.setLastModified(modified)
        return file
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Checks that the intent targets PhotoViewActivity, then launches the viewer from it.
     */
    private fun viewer(intent: android.content.Intent): PhotoViewActivity {
        assertEquals(PhotoViewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCreationCentrePictureBecomesTheSavedCanvasBackground() {
        val centre = main().tab<CreationFragment>(1)
        // The creation tab's picture grid has three entries; the first passes its asset URL on to
        // the pixel canvas.
        assertEquals(3, centre.binding.pixelGrid.adapter!!.itemCount)
        tap(itemAt(centre.binding.pixelGrid, 0))
        val intent = shadowOf(centre.requireActivity()).nextStartedActivity
        assertEquals("file:///android_asset/pixel/pixel_1.png", intent.getStringExtra("background_image_url"))

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val canvas = Robolectric.buildActivity(PixelCanvasActivity::class.java, intent).setup().get()
        // The background loads asynchronously, so the test waits until the centre cell is no
        // longer white.
        waitUntil { canvas.binding.pixelCanvas.getBitmap()!!.getPixel(32, 32) != Color.WHITE }
        assertEquals(Color.WHITE, canvas.binding.pixelCanvas.getBitmap()!!.getPixel(0, 0)) // transparent corner
        // Permission was granted before the canvas started, so the save writes straight away.
        tap(canvas.binding.bottomSaveButton)
        waitUntil { saveDir.list().orEmpty().isNotEmpty() }
        // The saved JPEG keeps the background, so its centre pixel is strongly red and weakly
        // blue.
        val jpeg = BitmapFactory.decodeFile(saveDir.listFiles()!!.single().path)
        val centrePixel = jpeg.getPixel(32, 32)
        assertTrue(Color.red(centrePixel) > 200 && Color.blue(centrePixel) < 120) // the orange picture
    }

    @Test
    fun worksAreListedNewestFirstAndTheViewerTogglesTheShownPicture() {
        // Modification times of 1,000,000 and 2,000,000 ms put new.jpg first, and its card title
        // is the file name without the extension.
        val old = work("old.jpg", 1_000_000)
        val newest = work("new.jpg", 2_000_000)
        val main = main()
        var works = main.tab<WorksFragment>(2)
        assertEquals(2, works.binding.worksList.adapter!!.itemCount)
        val first = ItemWorkCardBinding.bind(itemAt(works.binding.worksList, 0))
        assertEquals("new", first.workTitleText.text)

        tap(first.root)
        val photo = viewer(shadowOf(main).nextStartedActivity)
        // Opening the first card starts the viewer at index 0, the newest work.
        assertEquals(0, photo.binding.viewPager.currentItem)
        // Page 1 is old.jpg, so favouriting now marks only that file, and the button switches to
        // its favourited label.
        photo.binding.viewPager.currentItem = 1
        tap(photo.binding.btnFavorite)
        assertTrue(FavoritesManager.isFavorite(old.absolutePath, app))
        assertFalse(FavoritesManager.isFavorite(newest.absolutePath, app))
        assertEquals("已收藏", photo.binding.btnFavorite.text)
        photo.binding.viewPager.currentItem = 0
        // Paging back to the unfavourited newest work brings back the other label; the update may
        // lag the page change, hence the wait.
        waitUntil { photo.binding.btnFavorite.text == "收藏" }

        // Leaving the works tab and returning to it lists the newly written third work.
        work("newer.jpg", 3_000_000)
        main.tab<CreationFragment>(1)
        works = main.tab(2)
        assertEquals(3, works.binding.worksList.adapter!!.itemCount)
    }

    @Test
    fun favouritesListOnlyExistingFilesAndOpenTheViewer() {
        val kept = work("kept.jpg", 1_000_000)
        val gone = work("gone.jpg", 2_000_000)
        // Both files are favourited and one is then deleted, so the stored favourites hold a path
        // with no file behind it.
        FavoritesManager.toggleFavorite(kept.absolutePath, app)
        FavoritesManager.toggleFavorite(gone.absolutePath, app)
        gone.delete()

        val works = main().tab<WorksFragment>(2)
        tap(works.binding.btnFavorites)
        val intent = shadowOf(works.requireActivity()).nextStartedActivity
        val favourites = Robolectric.buildActivity(FavoriteListActivity::class.java, intent).setup().get()
        // Only the existing file is listed, so the empty-state text stays hidden.
        assertEquals(1, favourites.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, favourites.binding.tvEmptyState.visibility)

        tap(itemAt(favourites.binding.recyclerView, 0))
        val photo = viewer(shadowOf(favourites).nextStartedActivity)
        // The viewer receives just the listed path and shows it as favourited.
        assertEquals(listOf(kept.absolutePath), photo.intent.getStringArrayListExtra("paths"))
        assertEquals("已收藏", photo.binding.btnFavorite.text)
    }

    @Test
    fun withNoFavouritesTheEmptyTextShowsAndTogglingTwiceRemovesOne() {
        val path = work("a.jpg", 1_000_000).absolutePath
        // toggleFavorite returns true when it adds the path and false when it removes it, which
        // leaves the list empty.
        assertTrue(FavoritesManager.toggleFavorite(path, app))
        assertFalse(FavoritesManager.toggleFavorite(path, app))
        assertEquals(emptyList<String>(), FavoritesManager.getFavorites(app))

        val favourites = Robolectric.buildActivity(FavoriteListActivity::class.java).setup().get()
        // With no favourites, the empty text shows and the list is hidden.
        assertEquals(View.VISIBLE, favourites.binding.tvEmptyState.visibility)
        assertEquals(View.GONE, favourites.binding.recyclerView.visibility)
    }

    @Test
    fun tutorialShowsFiveSectionsAndBackClosesIt() {
        val centre = main().tab<CreationFragment>(1)
        tap(centre.binding.btnTutorial)
        val intent = shadowOf(centre.requireActivity()).nextStartedActivity
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        // Five sections are listed; the first has the expected title and nine step views.
        assertEquals(5, tutorial.binding.recyclerView.adapter!!.itemCount)
        val first = ItemTutorialBinding.bind(itemAt(tutorial.binding.recyclerView, 0))
        assertEquals("像素画板使用教程", first.titleText.text)
        assertEquals(9, first.stepsContainer.childCount)

        val toolbar = tutorial.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(tutorial.isFinishing)
    }
}
