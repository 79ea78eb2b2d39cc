/*
 * Keeps one bitmap per layer key and draws the layers in a fixed stacking order, later keys over
 * earlier ones, each stretched to the same rectangle. onDraw fits that rectangle, sized by the
 * widest and tallest layers, inside the view. getCompositeBitmap draws the same stack into a new
 * bitmap at full size. Body and face are drawn with a separate paint whose multiply filter tints
 * them. Each change to the layers or to that paint calls invalidate so the view redraws.
 */
package com.zenreria.zdzq.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Shows a character as stacked layers, one image per layer key, drawn in [LAYER_ORDER].
 */
class CharacterPreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * A key missing from this list can still be stored by setLayerImage but is never drawn.
         */
        val LAYER_ORDER = listOf(
            "background", "body", "clothes", "face", "eye_b", "eye_f", "eyebrow",
            "nose", "mouth", "hair", "hair_ornament", "glasses", "feature"
        )
        private val SKIN_LAYERS = setOf("body", "face")
    }

    private val layers = mutableMapOf<String, Bitmap>()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val skinPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Loads the asset at [filePath] as the image of [layerKey]. */
    fun setLayerImage(layerKey: String, filePath: String, context: Context) {
        // A stream that does not decode leaves the layer as it was, and a missing asset makes
        // assets.open throw. Setting a key again replaces its bitmap.
        val bitmap = context.assets.open(filePath).use { BitmapFactory.decodeStream(it) } ?: return
        layers[layerKey] = bitmap
        invalidate()
    }

    /** Tints the body and face layers. */
    fun setSkinColor(color: Int) {
        // MULTIPLY turns white areas into the chosen colour and darkens the rest by it. The filter
        // stays until it is replaced; reset does not clear it.
        skinPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
        invalidate()
    }

    fun reset() {
        layers.clear()
        invalidate()
    }

    /** Every layer in one bitmap, the size of the largest layer; null while there is none. */
    fun getCompositeBitmap(): Bitmap? {
        if (layers.isEmpty()) return null
        // Width and height may come from different layers. Every layer is stretched to the whole
        // result, so a smaller layer is scaled up rather than drawn at its own size.
        val width = layers.values.maxOf { it.width }
        val height = layers.values.maxOf { it.height }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawLayers(Canvas(result), RectF(0f, 0f, width.toFloat(), height.toFloat()))
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (layers.isEmpty() || width == 0 || height == 0) return
        // The picture keeps its aspect ratio, centred in the view.
        val pictureWidth = layers.values.maxOf { it.width }.toFloat()
        val pictureHeight = layers.values.maxOf { it.height }.toFloat()
        // The smaller ratio makes the picture fit. For a 400×200 picture in a 200×200 view, scale
        // is 0.5, so the picture draws at 200×100 with its top at 50.
        val scale = minOf(width / pictureWidth, height / pictureHeight)
        val left = (width - pictureWidth * scale) / 2
        val top = (height - pictureHeight * scale) / 2
        drawLayers(canvas, RectF(left, top, left + pictureWidth * scale, top + pictureHeight * scale))
    }

    private fun drawLayers(canvas: Canvas, target: RectF) {
        for (key in LAYER_ORDER) {
            val bitmap = layers[key] ?: continue
            canvas.drawBitmap(bitmap, null, target, if (key in SKIN_LAYERS) skinPaint else paint)
        }
    }
}
