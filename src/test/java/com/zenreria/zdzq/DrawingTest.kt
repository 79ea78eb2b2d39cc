/*
 * Robolectric tests for the drawing features: the pixel canvas, the dot canvas, the
 * image-to-pixel-art converter, their shared save path and the two-day permission-refusal rule,
 * plus the Pixelator and MosaicTransformation filters. Most tests start from MainActivity's
 * creation tab. Each captured intent is checked for its target class, and that activity is then
 * built from it. The tests drive it with the tap and drag helpers and poll with waitUntil for
 * saves that may finish later. Saved JPEGs are read back from the save directory and compared
 * loosely, because JPEG shifts colours. Storage permission is granted app-wide before any save
 * expected to succeed, and Glide is torn down after every test.
 */
package com.zenreria.zdzq

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.image.MosaicTransformation
import app.image.Pixelator
import app.image.TimestampStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.google.android.material.R as MaterialR
import com.zenreria.zdzq.activty.CanvasSizeActivity
import com.zenreria.zdzq.activty.DotCanvasActivity
import com.zenreria.zdzq.activty.PixelArtActivity
import com.zenreria.zdzq.activty.PixelCanvasActivity
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.fragment.CreationFragment
import com.zenreria.zdzq.view.DotCanvasView
import com.zenreria.zdzq.widget.PixelCanvasView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.math.abs

/**
 * Native graphics mode makes Canvas and Bitmap calls render real pixels, which the pixel
 * assertions read. The fixed 360 by 800 dp screen keeps view sizes, and so every cell coordinate,
 * the same on each run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class DrawingTest {

    /**
     * A getter, so each test reads the application Robolectric creates for that test rather than
     * one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Resets the Glide singleton so image loads and caches from one test do not carry into the
     * next.
     */
    @After
    fun tearDown() = Glide.tearDown()

    /**
     * Builds and fully starts MainActivity, then returns the fragment of tab 1 once it is resumed.
     */
    private fun creationCentre(): CreationFragment =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().tab(1)

    /**
     * Checks that the captured intent targets [type] before launching that activity from it; a
     * null intent or component throws at the !! instead.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent?): A {
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The files in the save directory. listFiles gives null while the directory does not exist
     * yet, which becomes an empty list here.
     */
    private fun saved(): List<File> = File(App.getContext().getSaveDir()).listFiles().orEmpty().toList()

    /**
     * Every successful save is expected to start MainActivity with switch_to_tab 2, the works tab,
     * and to finish the activity that saved.
     */
    private fun assertOpensWorksTab(from: Activity) {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("switch_to_tab", 0))
        assertTrue(from.isFinishing)
    }

    /** Within JPEG's loss of a small block. */
    private fun near(expected: Int, actual: Int) =
        abs(Color.red(expected) - Color.red(actual)) < 64 && abs(Color.green(expected) - Color.green(actual)) < 64 &&
            abs(Color.blue(expected) - Color.blue(actual)) < 64

    /** Screen point of cell (x, y) of a canvas of [w] by [h] cells, as PixelCanvasView maps it. */
    private fun PixelCanvasView.cell(w: Int, h: Int, x: Int, y: Int): Pair<Float, Float> {
        // scale is the side of one cell in screen pixels: the grid is fitted by the tighter of the
        // two ratios and then multiplied by the zoom. For a 320 by 320 view, a 16 by 16 grid and
        // zoom 1, it is 20.
        val scale = minOf(width / w.toFloat(), height / h.toFloat()) * zoomScale
        // The grid is centred, so half the unused width and height is added before stepping to the
        // middle of the cell. In the example above, cell (3, 0) maps to 0 + 3.5 × 20 = 70 across
        // and 0.5 × 20 = 10 down.
        return (width - w * scale) / 2 + (x + 0.5f) * scale to (height - h * scale) / 2 + (y + 0.5f) * scale
    }

    /**
     * Grants storage permission to the whole app, then opens a canvas of w by h cells directly,
     * skipping the size screen.
     */
    private fun pixelCanvas(w: Int, h: Int): PixelCanvasActivity {
        shadowOf(app).grantPermissions(storage)
        return Robolectric.buildActivity(PixelCanvasActivity::class.java,
            Intent(app, PixelCanvasActivity::class.java).putExtra("canvas_width", w).putExtra("canvas_height", h)).setup().get()
    }

    private fun snackbar(activity: Activity): String? {
        var text: String? = null
        // Polls until a Material snackbar text view exists anywhere in the window and returns its
        // text; waitUntil throws after its timeout if none appears.
        waitUntil { text = activity.window.decorView.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString(); text != null }
        return text
    }

    @Test
    fun pixelCanvasFromTheCreationCentrePaintsAndSaves() {
        val centre = creationCentre()
        // Tab 1's pixel canvas button first opens the size screen, tagged with the activity it
        // should open next.
        tap(centre.binding.btnPixelCanvas)
        val size = start(CanvasSizeActivity::class.java, shadowOf(centre.requireActivity()).nextStartedActivity)
        assertEquals("pixel_canvas", size.intent.getStringExtra("target_activity"))
        // 1:1 is selected by default. Choosing 16:9 deselects it, and the created canvas is 128 by
        // 72 cells.
        assertTrue(size.binding.ratio11.isSelected)
        tap(size.binding.ratio169)
        assertFalse(size.binding.ratio11.isSelected)
        tap(size.binding.btnCreateCanvas)
        assertTrue(size.isFinishing)
        val intent = shadowOf(size).nextStartedActivity
        assertEquals(128, intent.getIntExtra("canvas_width", 0))
        assertEquals(72, intent.getIntExtra("canvas_height", 0))

        // Granted before the canvas starts, so the later save needs no permission round trip.
        shadowOf(app).grantPermissions(storage)
        val canvas = start(PixelCanvasActivity::class.java, intent)
        val view = canvas.binding.pixelCanvas
        // Two red strokes cover cells 60 to 64 of rows 30 and 31; row 32 is never touched and
        // stays white.
        tap(canvas.binding.colorRed)
        drag(view, view.cell(128, 72, 60, 30), view.cell(128, 72, 64, 30))
        drag(view, view.cell(128, 72, 60, 31), view.cell(128, 72, 64, 31))
        // getBitmap holds one pixel per cell, so the pixel coordinates below are cell coordinates.
        val grid = view.getBitmap()!!
        for (x in 60..64) assertEquals(Color.RED, grid.getPixel(x, 30))
        assertEquals(Color.WHITE, grid.getPixel(60, 32))

        tap(canvas.binding.bottomSaveButton)
        // The save may complete after the tap returns, so the test polls until a file exists and
        // the canvas has finished.
        waitUntil { saved().isNotEmpty() && canvas.isFinishing }
        val jpeg = BitmapFactory.decodeFile(saved().single().path)
        assertTrue(saved().single().name.endsWith(".jpg"))
        // The JPEG keeps the grid's cell size of 128 by 72, and pixel 62 of row 30 lies inside the
        // red strokes.
        assertEquals(128 to 72, jpeg.width to jpeg.height)
        assertTrue(near(Color.RED, jpeg.getPixel(62, 30)))
        assertOpensWorksTab(canvas)
    }

    @Test
    fun aBackgroundOfTheGridsScreenSizeOutlivesDrawing() {
        val view = pixelCanvas(16, 16).binding.pixelCanvas
        // min(width / 512, height / 512) × 32 equals min(width / 16, height / 16), the unzoomed
        // cell side, so size is the grid's side in screen pixels. For a 320 px square view at zoom
        // 1 it is 320.
        val size = (16 * (minOf(view.width / (16 * 32f), view.height / (16 * 32f)) * 32 * view.zoomScale)).toInt()
        view.setBackgroundBitmap(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        // A full draw pass into an offscreen canvas; the red background must still be in the grid
        // bitmap afterwards.
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        assertEquals(Color.RED, view.getBitmap()!!.getPixel(0, 0))
    }

    @Test
    fun eraserClearsFillStopsAtLinesAndZoomPaintsNothing() {
        // No colour is picked before the first stroke, so the wall uses the canvas's starting
        // colour, which the test expects to be black.
        val canvas = pixelCanvas(16, 16)
        val view = canvas.binding.pixelCanvas
        drag(view, view.cell(16, 16, 8, 0), view.cell(16, 16, 8, 15)) // a black wall down column 8
        tap(canvas.binding.toolFill)
        tap(canvas.binding.colorBlue)
        // The fill starts at cell (7, 6), just left of the wall. It must reach the grid's left,
        // top and bottom edges and stop at column 8.
        drag(view, view.cell(16, 16, 7, 6))
        var grid = view.getBitmap()!!
        assertEquals(Color.BLUE, grid.getPixel(0, 0))    // the left side up to the grid's edges
        assertEquals(Color.BLUE, grid.getPixel(7, 15))
        assertEquals(Color.BLACK, grid.getPixel(8, 6))   // not the wall
        assertEquals(Color.WHITE, grid.getPixel(9, 6))   // nor past it
        assertEquals(Color.WHITE, grid.getPixel(15, 0))

        tap(canvas.binding.toolEraser)
        // The eraser returns the wall cell under it to white.
        drag(view, view.cell(16, 16, 8, 6))
        assertEquals(Color.WHITE, view.getBitmap()!!.getPixel(8, 6))

        tap(canvas.binding.toolZoom)
        assertEquals(View.VISIBLE, canvas.binding.zoomControls.visibility)
        val before = view.zoomScale
        // One zoom-in step multiplies the zoom by 1.2.
        tap(canvas.binding.btnZoomIn)
        assertEquals(before * 1.2f, view.zoomScale, 0.001f)
        // cell() reads the new zoomScale, so this touch still lands on cell (8, 6). With the zoom
        // tool active, that cell must stay white.
        drag(view, view.cell(16, 16, 8, 6))
        grid = view.getBitmap()!!
        assertEquals(Color.WHITE, grid.getPixel(8, 6))
        // Switching back to the pencil hides the zoom controls again.
        tap(canvas.binding.toolPencil)
        assertEquals(View.GONE, canvas.binding.zoomControls.visibility)
    }

    @Test
    fun dotCanvasColoursClearsAndSaves() {
        val centre = creationCentre()
        tap(centre.binding.btnDotCanvas)
        val size = start(CanvasSizeActivity::class.java, shadowOf(centre.requireActivity()).nextStartedActivity)
        // Creating without choosing a ratio keeps the default 1:1, which reaches the dot canvas as
        // canvas_ratio 1.
        tap(size.binding.btnCreateCanvas)
        shadowOf(app).grantPermissions(storage)
        val dots = start(DotCanvasActivity::class.java, shadowOf(size).nextStartedActivity)
        assertEquals(1f, dots.intent.getFloatExtra("canvas_ratio", 0f))

        val palette = dots.binding.colorContainer
        // The palette has 12 swatches. The selected one is scaled to 1.1: the first at start, then
        // whichever is tapped, while the others return to 1.0.
        assertEquals(12, palette.childCount)
        assertEquals(1.1f, palette.getChildAt(0).scaleX)
        tap(palette.getChildAt(2)) // red
        assertEquals(1.1f, palette.getChildAt(2).scaleX)
        assertEquals(1.0f, palette.getChildAt(0).scaleX)

        val view = dots.binding.dotCanvasView
        // A ratio of 1 gives a square view.
        assertEquals(view.width, view.height)
        // The test takes dots to sit 20 px in from the edges with 19 gaps across a row. For a 320
        // px view the spacing would be 280 / 19 ≈ 14.7.
        val spacing = (view.width - 40) / 19f
        drag(view, (20f + spacing + 2) to 21f) // near dot (row 0, column 1)
        // The touch landed 2 px right of and 1 px below the dot, yet the dot's centre turns red,
        // so a touch near a dot colours that dot.
        assertEquals(Color.RED, view.getBitmap()!!.getPixel((20 + spacing).toInt(), 20))
        tap(dots.binding.clearButton)
        // Clearing returns the dot to white.
        assertEquals(Color.WHITE, view.getBitmap()!!.getPixel((20 + spacing).toInt(), 20))

        // Paints the top-left dot with the still-selected red, so the saved file has something to
        // check.
        drag(view, 20f to 20f)
        tap(dots.binding.saveButton)
        waitUntil { saved().isNotEmpty() && dots.isFinishing }
        val jpeg = BitmapFactory.decodeFile(saved().single().path)
        // The saved picture has the view's width, and its top-left dot is still near red after
        // JPEG loss.
        assertEquals(view.width, jpeg.width)
        assertTrue(near(Color.RED, jpeg.getPixel(20, 20)))
        assertOpensWorksTab(dots)
    }

    @Test
    fun theDotGridRefitsToANewRatioWithinTheParentsLimits() {
        // EXACTLY specs force the measured size; the helper lays the view out at 400 by 200.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        fun DotCanvasView.laidOut() = apply { measure(exactly(400), exactly(200)); layout(0, 0, measuredWidth, measuredHeight) }
        // A view laid out at ratio 1 and then relaid at 0.5 must render the same bitmap as one
        // laid out at 0.5 from the start, so nothing of the first layout survives the ratio
        // change.
        val changed = DotCanvasView(app).apply { setCanvasRatio(1f) }.laidOut().apply { setCanvasRatio(0.5f) }.laidOut()
        assertTrue(changed.getBitmap()!!.sameAs(DotCanvasView(app).apply { setCanvasRatio(0.5f) }.laidOut().getBitmap()))

        // With width fixed at 100 and height limited to at most 100, the measured height is
        // expected to be the full 100 the parent allows.
        changed.measure(exactly(100), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST))
        assertEquals(100, changed.measuredHeight)
    }

    private fun picture(name: String): File {
        // Writes a 20 by 20 PNG into the cache directory, red in the left ten columns and blue in
        // the right ten.
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        for (x in 0 until 20) for (y in 0 until 20) bitmap.setPixel(x, y, if (x < 10) Color.RED else Color.BLUE)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun pick(activity: PixelArtActivity, file: File) {
        // Taps select and checks that an ACTION_PICK was started for a result. It then answers
        // that request with [file]'s URI as if a picker had returned it; storage permission must
        // already be granted.
        tap(activity.binding.btnSelectImage)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun convertAsksPermissionPicksConvertsAndSaves() {
        val centre = creationCentre()
        tap(centre.binding.btnConvert)
        val art = start(PixelArtActivity::class.java, shadowOf(centre.requireActivity()).nextStartedActivity)
        // Convert stays disabled until an image has loaded.
        assertFalse(art.binding.btnConvert.isEnabled)

        // Without storage permission, the first tap only asks for it.
        tap(art.binding.btnSelectImage)
        val asked = shadowOf(art).lastRequestedPermission
        assertEquals(listOf(storage), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(storage)
        // Robolectric does not answer permission requests itself, so the grant is delivered to the
        // activity by hand. The activity then opens the picker.
        art.onRequestPermissionsResult(asked.requestCode, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val request = shadowOf(art).nextStartedActivityForResult
        shadowOf(art).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture("a.png"))))
        // The picture loads asynchronously; convert becomes enabled once it is shown.
        waitUntil { art.binding.btnConvert.isEnabled }
        val shown = art.binding.imagePreview.drawable

        // A text file is picked next. The expected snackbar appears, while the earlier preview
        // drawable and the enabled convert button stay as they were.
        pick(art, File(app.cacheDir, "notes.txt").apply { writeText("not a picture") })
        assertEquals("图片加载失败", snackbar(art))
        assertSame(shown, art.binding.imagePreview.drawable)
        assertTrue(art.binding.btnConvert.isEnabled)

        // Converting shows the pixel preview and then the save button.
        tap(art.binding.btnConvert)
        waitUntil { art.binding.btnSave.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, art.binding.pixelPreview.visibility)
        tap(art.binding.btnSave)
        waitUntil { saved().isNotEmpty() }
        val jpeg = BitmapFactory.decodeFile(saved().single().path)
        // The saved JPEG keeps the 20 by 20 source size, and pixel (2, 2) falls in the red left
        // half.
        assertEquals(20 to 20, jpeg.width to jpeg.height)
        assertTrue(near(Color.RED, jpeg.getPixel(2, 2)))
    }

    /** Taps [save] and gives the text of the toast that the save then shows. */
    private fun toastAfter(save: View): String {
        // Counting toasts first means an older toast with the same text cannot end the wait.
        val before = ShadowToast.shownToastCount()
        tap(save)
        waitUntil { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun onAFullDiskEverySaveReportsAFailure() {
        // pixelCanvas grants storage permission to the whole app, so the dot canvas and the
        // converter built next can save too.
        val canvas = pixelCanvas(16, 16)
        val dots = Robolectric.buildActivity(DotCanvasActivity::class.java).setup().get()
        val art = Robolectric.buildActivity(PixelArtActivity::class.java).setup().get()
        pick(art, picture("a.png"))
        waitUntil { art.binding.btnConvert.isEnabled }
        tap(art.binding.btnConvert)
        waitUntil { art.binding.btnSave.visibility == View.VISIBLE }

        // The save names of the next 20 s lead to /dev/full, whose writes fail as on a full disk.
        val dir = File(App.getContext().getSaveDir()).apply { mkdirs() }
        val now = System.currentTimeMillis()
        // One link is made per millisecond from now, 20,000 names in all; the test expects each of
        // the three saves to land on one of them.
        for (t in now until now + 20_000) Files.createSymbolicLink(File(dir, "pixel_art_$t.jpg").toPath(), Paths.get("/dev/full"))
        assertEquals("保存失败", toastAfter(canvas.binding.bottomSaveButton))
        assertEquals("保存失败", toastAfter(dots.binding.saveButton))
        assertEquals("图片保存失败", toastAfter(art.binding.btnSave))
        // A failed save leaves both canvases open instead of finishing them.
        assertFalse(canvas.isFinishing || dots.isFinishing)
    }

    @Test
    fun aRefusalIsNotAskedAgainForTwoDays() {
        // Permission is not granted in this test, so the first save tap requests it.
        val canvas = Robolectric.buildActivity(PixelCanvasActivity::class.java).setup().get()
        tap(canvas.binding.bottomSaveButton)
        val first = shadowOf(canvas).lastRequestedPermission
        // The denial is expected to store its time in the PixelCanvasActivity_save preferences
        // under PixelCanvasActivity_savetime, the entry the test later backdates.
        canvas.onRequestPermissionsResult(first.requestCode, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_DENIED))
        // The sleep makes the next check run at a later millisecond than the stored refusal.
        Thread.sleep(5)

        tap(canvas.binding.bottomSaveButton)
        // No new request is made: the latest request is still the first one, a toast explains the
        // refusal and nothing is saved.
        assertSame(first, shadowOf(canvas).lastRequestedPermission)
        assertEquals("权限已被拒绝，请两天后再试或在设置中开启", ShadowToast.getTextOfLatestToast())
        assertTrue(saved().isEmpty())

        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, a day beyond the two-day window.
        val threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L
        app.getSharedPreferences("PixelCanvasActivity_save", 0).edit().putLong("PixelCanvasActivity_savetime", threeDaysAgo).commit()
        // A new activity reads the backdated time, so its save tap asks again; once granted, the
        // save goes through.
        val later = Robolectric.buildActivity(PixelCanvasActivity::class.java).setup().get()
        tap(later.binding.bottomSaveButton)
        val again = shadowOf(later).lastRequestedPermission
        shadowOf(app).grantPermissions(storage)
        later.onRequestPermissionsResult(again.requestCode, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { saved().isNotEmpty() }
    }

    @Test
    fun theTwoDayRuleNeedsASavedRefusal() {
        // A key with no saved time is never within two days, and saving one key leaves other keys
        // unset.
        assertFalse(TimestampStore.isWithinTwoDays(app, "key"))
        TimestampStore.saveTimestamp(app, "key")
        Thread.sleep(5)
        assertTrue(TimestampStore.isWithinTwoDays(app, "key"))
        assertFalse(TimestampStore.isWithinTwoDays(app, "other"))
    }

    @Test
    fun pixelatorAveragesQuantisesAndCutsEdgeBlocks() {
        val source = Bitmap.createBitmap(25, 3, Bitmap.Config.ARGB_8888)
        for (x in 0 until 25) for (y in 0 until 3) source.setPixel(x, y, if (x < 20) Color.rgb(100, 0, 250) else Color.rgb(0, 200, 0))
        val result = Pixelator.pixelate(source, 30, 4) // size clamped to 20; step 64
        // Columns 0 to 19 form one 20-wide block of a single colour, so its average is that
        // colour. The expected values match each channel rounded to the nearest multiple of 64 and
        // capped at 255: 100 → 128, 250 → 255, and in the last block 200 → 192.
        assertEquals(Color.rgb(128, 0, 255), result.getPixel(19, 2))
        assertEquals(Color.rgb(0, 192, 0), result.getPixel(20, 0)) // the 5-wide edge block keeps its own colour
        // A block size of 0 returns the source bitmap object itself.
        assertSame(source, Pixelator.pixelate(source, 0, 4))
        assertEquals(Color.rgb(100, 0, 250), Pixelator.pixelate(source, 2, 5).getPixel(0, 0)) // 5 levels: unchanged
    }

    @Test
    fun mosaicFillsEachBlockWithItsAverage() {
        val source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)
        source.setPixel(0, 0, Color.rgb(255, 0, 0)); source.setPixel(1, 0, Color.rgb(255, 0, 0))
        source.setPixel(0, 1, Color.rgb(0, 0, 0)); source.setPixel(1, 1, Color.rgb(0, 0, 0))
        source.setPixel(2, 0, Color.WHITE); source.setPixel(2, 1, Color.WHITE)
        // With blocks of 2, the 3 by 2 picture splits into a 2 by 2 block of two red and two black
        // pixels, whose red average 510 / 4 = 127.5 is expected as 127. The white column becomes a
        // 1-wide block that stays white, and the 1 by 1 target size does not shrink the output.
        val result = MosaicTransformation(2).transform(app, BitmapResource(source, BitmapPoolAdapter()), 1, 1).get()
        assertEquals(3 to 2, result.width to result.height)
        assertEquals(Color.rgb(127, 0, 0), result.getPixel(1, 1))
        assertEquals(Color.WHITE, result.getPixel(2, 0))
    }
}
