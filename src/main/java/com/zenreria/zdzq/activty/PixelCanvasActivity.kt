/*
 * Runs a pixel-drawing screen around a PixelCanvasView: the launching intent supplies the grid
 * size and an optional background image URL, and the buttons and color swatches drive the canvas's
 * tool and color. initViews loads the ad, then sizes the grid, starts the background load and
 * wires each control. The tool and palette setup each end by making a selection, so the canvas
 * starts with the pencil and black. Saving asks for storage permission, writes the canvas bitmap
 * as a JPEG off the main thread, and on success returns to MainActivity.
 */
package com.zenreria.zdzq.activty

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.doris.media.picker.utils.MediaUtils
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.zenreria.zdzq.App
import com.zenreria.zdzq.MainActivity
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityPixelCanvasBinding
import com.zenreria.zdzq.widget.PixelCanvasView
import app.image.MosaicTransformation
import utils.PermissionUtils
import app.image.setThrottledClickListener
import toast.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PixelCanvasActivity : AdActivity<ActivityPixelCanvasBinding>() {

    /**
     * currentTool and currentToolView always change together in selectTool, so the next selection
     * knows which button to switch back to its normal icon.
     */
    private var currentTool = PixelCanvasView.Tool.PENCIL
    private var currentToolView: ImageView? = null
    private var selectedColor = Color.BLACK

    /**
     * Matched to the swatch views in setupColorPalette by index, so both lists must keep the same
     * order; each list has 44 entries.
     */
    private val paletteColors = listOf(
        Color.BLACK, Color.WHITE, Color.parseColor("#666666"),
        Color.parseColor("#CCCCCC"), Color.parseColor("#999999"),
        Color.parseColor("#333333"), Color.parseColor("#E0E0E0"), Color.parseColor("#555555"),

        Color.RED, Color.parseColor("#FF3333"), Color.parseColor("#CC0000"), Color.parseColor("#FF6666"),
        Color.parseColor("#FF8800"), Color.parseColor("#FF5500"), Color.parseColor("#FFAA00"), Color.parseColor("#FFCC00"),

        Color.YELLOW, Color.parseColor("#FFFF33"), Color.parseColor("#CCCC00"), Color.parseColor("#FFFF99"),
        Color.GREEN, Color.parseColor("#00FF00"), Color.parseColor("#00CC00"), Color.parseColor("#33FF33"),

        Color.CYAN, Color.parseColor("#00FFFF"), Color.parseColor("#00CCCC"), Color.parseColor("#33FFFF"),
        Color.BLUE, Color.parseColor("#0000FF"), Color.parseColor("#000088"), Color.parseColor("#0088FF"),

        Color.parseColor("#3333FF"), Color.parseColor("#0066CC"), Color.parseColor("#0099FF"), Color.parseColor("#66CCFF"),
        Color.MAGENTA, Color.parseColor("#FF00FF"), Color.parseColor("#CC00CC"), Color.parseColor("#FF33FF"),

        Color.parseColor("#FF88FF"), Color.parseColor("#CC66CC"), Color.parseColor("#996633"), Color.parseColor("#CC9966")
    )

    override fun initViews() {
        loadAd(binding.flContainer)

        // A missing extra falls back to 64, so with no extras the grid is 64 by 64.
        val canvasWidth = intent.getIntExtra("canvas_width", 64)
        val canvasHeight = intent.getIntExtra("canvas_height", 64)
        binding.pixelCanvas.setGridDimensions(canvasWidth, canvasHeight)

        loadBackgroundImage()
        setupNavigation()
        setupToolButtons()
        setupColorPalette()
        setupSaveButton()
    }

    private fun setupColorPalette() {
        val colorViews = arrayOf(
            binding.colorBlack, binding.colorWhite, binding.colorDarkGrey,
            binding.colorLightGrey, binding.colorGrey, binding.colorDarkGrey2,
            binding.colorLightGrey2, binding.colorGrey2, binding.colorRed,
            binding.colorRed2, binding.colorRed3, binding.colorRed4,
            binding.colorOrange, binding.colorOrange2, binding.colorOrange3,
            binding.colorOrange4, binding.colorYellow, binding.colorYellow2,
            binding.colorYellow3, binding.colorYellow4, binding.colorGreen,
            binding.colorGreen2, binding.colorGreen3, binding.colorGreen4,
            binding.colorCyan, binding.colorCyan2, binding.colorCyan3,
            binding.colorCyan4, binding.colorBlue, binding.colorBlue2,
            binding.colorDarkBlue, binding.colorLightBlue, binding.colorBlue3,
            binding.colorBlue4, binding.colorBlue5, binding.colorBlue6,
            binding.colorPurple, binding.colorPurple2, binding.colorPurple3,
            binding.colorPurple4, binding.colorPink1, binding.colorPink2,
            binding.colorBrown1, binding.colorBrown2
        )

        // Each swatch view picks the palette color at the same index
        for ((index, view) in colorViews.withIndex()) {
            // With both lists at 44 entries every swatch gets a listener; a swatch past the end of
            // paletteColors would get none.
            if (index < paletteColors.size) {
                val color = paletteColors[index]
                view.setOnClickListener { selectColor(color, view) }
            }
        }

        // selectColor only raises the tapped view's alpha to 1 and never lowers the alpha of other
        // swatches.
        selectColor(Color.BLACK, binding.colorBlack)
    }

    private fun setupSaveButton() {
        // saveCanvas is handed to the permission request as its callback, so the file is written
        // only through that path, never directly from the click.
        binding.bottomSaveButton.setThrottledClickListener {
            PermissionUtils.requestPermission(
                mContext,
                "请求存储权限:保存图片",
                "PixelCanvasActivity_save",
                { saveCanvas() },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupToolButtons() {
        binding.toolPencil.setOnClickListener { selectTool(PixelCanvasView.Tool.PENCIL, binding.toolPencil) }
        binding.toolEraser.setOnClickListener { selectTool(PixelCanvasView.Tool.ERASER, binding.toolEraser) }
        binding.toolFill.setOnClickListener { selectTool(PixelCanvasView.Tool.FILL, binding.toolFill) }
        // Only the zoom tool shows the zoom controls; selectTool hides them again when any other
        // tool is picked.
        binding.toolZoom.setOnClickListener {
            selectTool(PixelCanvasView.Tool.ZOOM, binding.toolZoom)
            binding.zoomControls.visibility = View.VISIBLE
        }

        // These buttons act on the canvas directly, whatever tool is active.
        binding.btnZoomIn.setOnClickListener { binding.pixelCanvas.zoomIn() }
        binding.btnZoomOut.setOnClickListener { binding.pixelCanvas.zoomOut() }

        // currentToolView is still null on this first call, so selectTool skips restoring a
        // previous icon.
        selectTool(PixelCanvasView.Tool.PENCIL, binding.toolPencil)
    }

    private fun loadBackgroundImage() {
        val imageUrl = intent.getStringExtra("background_image_url")
        // A null or empty URL makes no request, and the canvas gets no background bitmap.
        if (imageUrl.isNullOrEmpty()) return

        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .transform(CenterCrop(), MosaicTransformation(8))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.pixelCanvas.setBackgroundBitmap(resource)
                }

                // Left empty; the bitmap already given to the canvas is not touched when Glide
                // clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun saveCanvas() {
        // Returning here happens before showLoading, so no loading dialog is left open.
        val canvasBitmap = binding.pixelCanvas.getBitmap() ?: return

        showLoading("保存中...")

        lifecycleScope.launch {
            try {
                val success = withContext(Dispatchers.IO) {
                    val saveDir = File(App.getContext().getSaveDir())
                    // The result of mkdirs is not checked; if the folder still does not exist,
                    // opening the stream throws an IOException, which the catch below handles.
                    if (!saveDir.exists()) {
                        saveDir.mkdirs()
                    }

                    // The millisecond timestamp gives each save a different name, so earlier files
                    // are not overwritten.
                    val file = File(saveDir, "pixel_art_${System.currentTimeMillis()}.jpg")
                    // use closes the stream even if compress throws; saved is the Boolean that
                    // compress returns.
                    val saved = FileOutputStream(file).use { fos ->
                        canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos).also { fos.flush() }
                    }

                    // The media refresh and the recycle run even when compress returned false, but
                    // both are skipped if an exception was thrown earlier.
                    MediaUtils.refreshSystemMedia(mContext, file.absolutePath)
                    canvasBitmap.recycle()
                    saved
                }

                withContext(Dispatchers.Main) {
                    hideLoading()
                    if (success) {
                        ToastUtils.show("保存成功")
                        showMessage(binding.bottomSaveButton, "保存成功")
                        // Only a successful save leaves the screen; after a failure the user stays
                        // on the canvas.
                        navigateToMain()
                    } else {
                        ToastUtils.show("保存失败")
                        showError(binding.bottomSaveButton, "保存失败")
                    }
                }
            } catch (e: IOException) {
                // Only IOException is handled, and this path also hides the loading dialog.
                withContext(Dispatchers.Main) {
                    hideLoading()
                    e.printStackTrace()
                    ToastUtils.show("保存失败")
                    showError(binding.bottomSaveButton, "保存失败: " + e.message)
                }
            }
        }
    }

    private fun selectColor(color: Int, view: View) {
        selectedColor = color
        binding.pixelCanvas.setColor(color)
        view.alpha = 1.0f
    }

    /**
     * Switches the old button back to its normal icon based on the old currentTool, then stores
     * the new pair and shows the selected icon. For example, with the pencil active, tapping fill
     * sets the pencil view to pixel_tool_pencil and the fill view to pixel_tool_fill_selected,
     * then hides the zoom controls. Tapping the active tool again restores its icon and then
     * selects it again, so it stays selected.
     */
    private fun selectTool(tool: PixelCanvasView.Tool, toolView: ImageView) {
        if (currentToolView != null) {
            when (currentTool) {
                PixelCanvasView.Tool.PENCIL -> currentToolView!!.setImageResource(R.drawable.pixel_tool_pencil)
                PixelCanvasView.Tool.ERASER -> currentToolView!!.setImageResource(R.drawable.pixel_tool_eraser)
                PixelCanvasView.Tool.FILL -> currentToolView!!.setImageResource(R.drawable.pixel_tool_fill)
                PixelCanvasView.Tool.ZOOM -> currentToolView!!.setImageResource(R.drawable.pixel_tool_zoom)
            }
        }

        currentTool = tool
        currentToolView = toolView

        when (tool) {
            PixelCanvasView.Tool.PENCIL -> toolView.setImageResource(R.drawable.pixel_tool_pencil_selected)
            PixelCanvasView.Tool.ERASER -> toolView.setImageResource(R.drawable.pixel_tool_eraser_selected)
            PixelCanvasView.Tool.FILL -> toolView.setImageResource(R.drawable.pixel_tool_fill_selected)
            PixelCanvasView.Tool.ZOOM -> toolView.setImageResource(R.drawable.pixel_tool_zoom_selected)
        }

        binding.pixelCanvas.setTool(tool)

        if (tool != PixelCanvasView.Tool.ZOOM) {
            binding.zoomControls.visibility = View.GONE
        }
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are closed and the
        // existing instance receives this intent instead of a new one being created.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Tells MainActivity which tab to show; the value 2 is read on that side.
        intent.putExtra("switch_to_tab", 2)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recycles whatever getBitmap returns at this point, and only if it is not null.
        val bitmap = binding.pixelCanvas.getBitmap()
        bitmap?.recycle()
    }

    override fun setContentViewBefore() {
        super.setContentViewBefore()
        // The binding is created before the content view is set, so views are ready when initViews
        // runs.
        binding = ActivityPixelCanvasBinding.inflate(layoutInflater)
    }
}
