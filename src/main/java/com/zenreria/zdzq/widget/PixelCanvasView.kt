/*
 * A custom Android view that keeps a pixel drawing in a small ARGB bitmap with one bitmap pixel
 * per grid cell. It draws that bitmap scaled and centred on screen, over an optional background
 * image, a checkerboard and grid lines. Single-finger touches are turned into cell coordinates
 * with the same arithmetic onDraw uses. They then go through applyTool, drawLine or floodFill,
 * which write into pixelBitmap through bitmapCanvas and call invalidate to redraw. Two-finger
 * gestures only change zoomScale. setGridDimensions replaces the bitmap and loses the drawing, and
 * getBitmap flattens white, background and drawing at grid resolution.
 */
package com.zenreria.zdzq.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.floor
import kotlin.math.sqrt

/**
 * 像素画布视图 - 支持铅笔、橡皮、油漆桶工具和自由缩放
 */
class PixelCanvasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * ZOOM stops onTouchEvent from drawing, but two-finger zoom works under every tool.
     */
    enum class Tool {
        PENCIL,
        ERASER,
        FILL,
        ZOOM  // 2指缩放模式
    }

    var currentColor: Int = Color.BLACK
        private set
    private var tool: Tool = Tool.PENCIL
    /**
     * cellSize cancels out of effScale, since pixelScale * cellSize equals min(vw / gridWidth, vh
     * / gridHeight), so it does not change the on-screen cell size.
     */
    private var cellSize = 32       // 每个像素的边长（原始像素画分辨率）
    private var gridWidth = 64      // 网格宽度（格数）
    private var gridHeight = 64     // 网格高度（格数）

    // 像素位图（作为单一数据源）
    private var pixelBitmap: Bitmap? = null
    /**
     * Targets pixelBitmap, so a 1x1 rect at (gx, gy) fills exactly one cell.
     */
    private var bitmapCanvas: Canvas? = null
    private var pixelScale = 1f      // 每个格子在屏幕上的像素数

    // 缩放和平移（2指缩放手势直接修改zoomScale）
    var zoomScale = 2.0f
        set(value) {
            // Clamping here covers pinch, zoomIn and zoomOut alike, and the invalidate means none
            // of them needs to request a redraw.
            field = value.coerceIn(0.5f, 5.0f)
            invalidate()
        }
    private var panX = 0f
    private var panY = 0f
    /**
     * A value of 0 means there is no baseline yet, so ACTION_MOVE skips the zoom ratio.
     */
    private var lastPinchDistance = 0f
    private var pinching = false

    // 拖拽画线状态
    private var lastCellX = 0f
    /**
     * Holds whole cell indices (stored as floats), used as the start of the next dragged segment.
     */
    private var lastCellY = 0f

    // 底图（原始图片，用作绘图背景）
    private var backgroundBitmap: Bitmap? = null

    /**
     * Anti-aliasing is off so each rect fills its cell without blended edges; the colour is set
     * again before every use.
     */
    private val fillPaint = Paint().apply {
        isAntiAlias = false
        style = Paint.Style.FILL
        color = Color.BLACK
    }

    private val gridPaint = Paint().apply {
        color = Color.parseColor("#CCCCCC")
        strokeWidth = 1f
        style = Paint.Style.STROKE
    }

    init {
        recreateBitmap()
    }

    // ====== 绘制 ======

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val vw = width.toFloat()
        val vh = height.toFloat()
        // Guards the divisions below against a view that is not yet laid out.
        if (vw <= 0 || vh <= 0 || gridWidth <= 0 || gridHeight <= 0) return

        // 每个像素格子在屏幕上的实际尺寸
        pixelScale = minOf(vw / (gridWidth * cellSize), vh / (gridHeight * cellSize))
        // Example: a 640x640 view with a 64x64 grid gives 10 px per cell, and 20 px at the default
        // zoom of 2.
        val effScale = pixelScale * cellSize * zoomScale
        val gridW = gridWidth * effScale
        val gridH = gridHeight * effScale
        // Centres the grid; when zoomed larger than the view this offset becomes negative and the
        // grid overflows on both sides.
        val fillDrawX = (vw - gridW) / 2f
        val fillDrawY = (vh - gridH) / 2f

        // 1. 画底图
        backgroundBitmap?.let { bg ->
            if (!bg.isRecycled) {
                // Scaling without filtering keeps cells hard-edged; a new scaled copy is made
                // every frame and recycled after drawing.
                val bmp = Bitmap.createScaledBitmap(bg, gridW.toInt(), gridH.toInt(), false)
                canvas.drawBitmap(bmp, fillDrawX, fillDrawY, null)
                // createScaledBitmap gives bg itself when the size already matches.
                if (bmp != bg) bmp.recycle()
            }
        }

        // 2. 画交替底色和网格线
        drawGrid(canvas, fillDrawX, fillDrawY, vw, vh, effScale)

        // 3. 画像素画层
        pixelBitmap?.let { bmp ->
            val scaled = Bitmap.createScaledBitmap(bmp, gridW.toInt(), gridH.toInt(), false)
            canvas.drawBitmap(scaled, fillDrawX, fillDrawY, null)
            if (scaled != bmp) scaled.recycle()
        }
    }

    /** 绘制网格线和交替底色 */
    private fun drawGrid(canvas: Canvas, ox: Float, oy: Float, vw: Float, vh: Float, effScale: Float) {
        // 交替底色网格（只画可见范围内的格子，随画布一起缩放）
        val altPaint = Paint().apply { style = Paint.Style.FILL }
        val gridW = gridWidth * effScale
        val gridH = gridHeight * effScale
        // Limits work to visible cells, widened by one on each side and clamped to the grid.
        // Example: ox = -100 and effScale = 20 give a first column of 5 - 1 = 4.
        val gx0s = maxOf(0, ((0f - ox) / effScale).toInt() - 1)
        val gy0s = maxOf(0, ((0f - oy) / effScale).toInt() - 1)
        val gx1s = minOf(gridWidth, ((vw - ox) / effScale).toInt() + 1)
        val gy1s = minOf(gridHeight, ((vh - oy) / effScale).toInt() + 1)
        for (y in gy0s until gy1s) {
            for (x in gx0s until gx1s) {
                val sum = x + y
                // Cells alternate colour by the parity of x + y; both colours are half-transparent
                // so the background shows through.
                altPaint.color = Color.parseColor(if (sum % 2 == 0) "#80FFFFFF" else "#80E0E0E0")
                val rx = ox + x * effScale
                val ry = oy + y * effScale
                canvas.drawRect(rx, ry, rx + effScale, ry + effScale, altPaint)
            }
        }

        // 网格线
        for (i in gx0s..gx1s) {
            if (i < 0 || i > gridWidth) continue
            val sx = ox + i * effScale
            // Lines outside the view are skipped, and the line ends below are clamped to the view
            // edges.
            if (sx < 0 || sx > vw) continue
            canvas.drawLine(sx, maxOf(0f, oy), sx, minOf(vh, oy + gridH), gridPaint)
        }
        for (j in gy0s..gy1s) {
            if (j < 0 || j > gridHeight) continue
            val sy = oy + j * effScale
            if (sy < 0 || sy > vh) continue
            canvas.drawLine(maxOf(0f, ox), sy, minOf(vw, ox + gridW), sy, gridPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        // Takes the spec sizes whatever the measure mode; onDraw recomputes pixelScale from the
        // actual size anyway.
        pixelScale = if (w > 0 && h > 0 && gridWidth > 0 && gridHeight > 0) {
            minOf(w / (gridWidth * cellSize.toFloat()), h / (gridHeight * cellSize.toFloat()))
        } else 1f
        setMeasuredDimension(w, h)
    }

    // ====== Bitmap 绘制 ======

    /** 在 Bitmap 上画线（Bresenham 插值） */
    private fun drawLine(x0: Int, y0: Int, x1: Int, y1: Int) {
        // Bresenham stepping: each pass moves x, y or both. Example: (0,0) to (3,1) visits (0,0),
        // (1,0), (2,1), (3,1).
        val dx = kotlin.math.abs(x1 - x0)
        val dy = kotlin.math.abs(y1 - y0)
        val sx = if (x0 < x1) 1 else -1
        val sy = if (y0 < y1) 1 else -1
        var err = dx - dy
        var cx = x0
        var cy = y0
        while (true) {
            if (cx in 0 until gridWidth && cy in 0 until gridHeight) {
                // Cells off the grid are skipped, but the walk goes on until it reaches the end
                // point.
                applyTool(cx, cy)
            }
            if (cx == x1 && cy == y1) break
            val e2 = 2 * err
            if (e2 > -dy) { err -= dy; cx += sx }
            if (e2 < dx) { err += dx; cy += sy }
        }
    }

    /** 在 Bitmap 上单点画/擦 */
    private fun applyTool(gx: Int, gy: Int) {
        if (gx !in 0 until gridWidth || gy !in 0 until gridHeight) return
        when (tool) {
            Tool.PENCIL -> {
                fillPaint.color = currentColor
                // Clears any transfer mode so the pencil colour is drawn with default blending.
                fillPaint.xfermode = null
                bitmapCanvas?.drawRect(gx.toFloat(), gy.toFloat(), (gx + 1).toFloat(), (gy + 1).toFloat(), fillPaint)
            }
            // setPixel writes the transparent value directly; drawing a transparent colour with
            // default blending would leave the cell unchanged.
            Tool.ERASER -> { pixelBitmap?.setPixel(gx, gy, Color.TRANSPARENT) }
            Tool.FILL -> { floodFill(gx, gy, currentColor) }
            else -> {}
        }
        // Called for every cell; the framework merges repeated invalidations into one redraw.
        invalidate()
    }

    /** 油漆桶填充（用栈做四向扩散） */
    private fun floodFill(startX: Int, startY: Int, newColor: Int) {
        if (startX !in 0 until gridWidth || startY !in 0 until gridHeight) return
        val bmp = pixelBitmap ?: return
        val targetColor = bmp.getPixel(startX, startY)
        // Returning here matters: if the colours are equal, painted cells would still match the
        // target and be pushed again without end.
        if (targetColor == newColor) return
        // An explicit list used as a stack avoids deep recursion on large regions. The same cell
        // may be pushed more than once, and the colour check below skips it once it has been
        // repainted.
        val stack = mutableListOf(Pair(startX, startY))
        while (stack.isNotEmpty()) {
            val (cx, cy) = stack.removeAt(stack.size - 1)
            if (cx !in 0 until gridWidth || cy !in 0 until gridHeight) continue
            if (bmp.getPixel(cx, cy) != targetColor) continue
            fillPaint.color = newColor
            bitmapCanvas?.drawRect(cx.toFloat(), cy.toFloat(), (cx + 1).toFloat(), (cy + 1).toFloat(), fillPaint)
            stack.add(Pair(cx + 1, cy))
            stack.add(Pair(cx - 1, cy))
            stack.add(Pair(cx, cy + 1))
            stack.add(Pair(cx, cy - 1))
        }
    }

    /** 处理双指缩放手势（直接修改zoomScale） */
    private fun handleMultiTouch(event: MotionEvent): Boolean {
        // Masking drops the pointer-index bits so the POINTER_DOWN and POINTER_UP cases match
        // whichever finger changed.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount == 2) {
                    pinching = true
                    val x0 = event.getX(0); val y0 = event.getY(0)
                    val x1 = event.getX(1); val y1 = event.getY(1)
                    val dx = x1 - x0; val dy = y1 - y0
                    // Starting distance, so the first move compares against where the pinch began.
                    lastPinchDistance = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 2) {
                    pinching = true
                    val x0 = event.getX(0); val y0 = event.getY(0)
                    val x1 = event.getX(1); val y1 = event.getY(1)
                    val dx = x1 - x0; val dy = y1 - y0
                    val dist = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
                    if (lastPinchDistance > 0) {
                        // Zoom follows the ratio of finger spreads: 200 px to 220 px multiplies
                        // the zoom by 1.1, and the setter clamps the result.
                        zoomScale *= dist / lastPinchDistance
                        panX = 0f
                        panY = 0f
                        invalidate()
                    }
                    lastPinchDistance = dist
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (event.pointerCount < 2) {
                    pinching = false
                    lastPinchDistance = 0f
                }
            }
        }
        return true
    }

    /** 触摸事件处理 */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 双指始终触发缩放
        if (event.pointerCount == 2) return handleMultiTouch(event)
        
        // ZOOM 模式只做缩放，不画画
        if (tool == Tool.ZOOM) return false

        val vw = width.toFloat()
        val vh = height.toFloat()

        // Repeats onDraw's layout arithmetic so a touch maps to the cell drawn under the finger.
        val ps = minOf(vw / (gridWidth * cellSize), vh / (gridHeight * cellSize))
        val effScale = ps * cellSize * zoomScale
        val gridW = gridWidth * effScale
        val gridH = gridHeight * effScale
        val fillDrawX = (vw - gridW) / 2f
        val fillDrawY = (vh - gridH) / 2f

        // 触摸坐标转格子坐标
        val cellX = (event.x - fillDrawX) / effScale
        val cellY = (event.y - fillDrawY) / effScale
        // floor rather than toInt, so a position just left of the grid (such as -0.3) gives -1 and
        // is rejected instead of landing in cell 0.
        val gx = floor(cellX).toInt()
        val gy = floor(cellY).toInt()
        // Returning false for ACTION_DOWN outside the grid means the view does not receive the
        // rest of that gesture.
        if (gx !in 0 until gridWidth || gy !in 0 until gridHeight) return false

        when (event.action) {
            // Starting a new touch clears any pinch state left from an earlier gesture.
            MotionEvent.ACTION_DOWN -> { pinching = false; applyTool(gx, gy)
                // Fill runs once per touch, on ACTION_DOWN only.
                if (tool == Tool.FILL) { return true }
                lastCellX = gx.toFloat(); lastCellY = gy.toFloat()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!pinching) {
                    if (tool == Tool.FILL) return true
                    val newGx = floor((event.x - fillDrawX) / effScale).toInt()
                    val newGy = floor((event.y - fillDrawY) / effScale).toInt()
                    // Draws only when the finger enters a new cell. drawLine fills the gap when
                    // one event jumps several cells, and it repaints the previous cell as its
                    // first point.
                    if ((newGx != lastCellX.toInt() || newGy != lastCellY.toInt()) &&
                        newGx in 0 until gridWidth && newGy in 0 until gridHeight) {
                        drawLine(lastCellX.toInt(), lastCellY.toInt(), newGx, newGy)
                        lastCellX = newGx.toFloat(); lastCellY = newGy.toFloat()
                    }
                }
            }
            // Applies the tool once more at the lift cell, except after a pinch or with FILL.
            MotionEvent.ACTION_UP -> { if (!pinching && tool != Tool.FILL) applyTool(gx, gy); pinching = false }
        }
        return true
    }

    // ====== Bitmap ======

    private fun recreateBitmap() {
        // The new bitmap starts transparent, so any existing drawing is lost.
        pixelBitmap = Bitmap.createBitmap(gridWidth, gridHeight, Bitmap.Config.ARGB_8888)
        bitmapCanvas = Canvas(pixelBitmap!!).apply { drawColor(Color.TRANSPARENT) }
        requestLayout()
    }

    // ====== 公开 API ======

    fun setGridSize(size: Int) {
        // Because cellSize cancels out of effScale, this mainly affects pixelScale rather than the
        // visible cell size.
        this.cellSize = size; requestLayout(); invalidate()
    }

    fun setColor(color: Int) { this.currentColor = color }

    fun setTool(tool: Tool) { this.tool = tool }

    fun setGridDimensions(width: Int, height: Int) {
        // Keeps both dimensions at least 1 so Bitmap.createBitmap gets a valid size.
        this.gridWidth = width.coerceAtLeast(1)
        this.gridHeight = height.coerceAtLeast(1)
        recreateBitmap()
        // Goes through the setter, which also invalidates.
        zoomScale = 2.0f
        panX = 0f
        panY = 0f
        requestLayout()
        invalidate()
    }

    fun setBackgroundBitmap(bitmap: Bitmap?) {
        // The view owns its copy, so recycling it here does not affect the caller's bitmap;
        // passing null clears the background.
        backgroundBitmap?.recycle()
        backgroundBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, false)
        invalidate()
    }

    fun getBitmap(): Bitmap? {
        val pix = pixelBitmap ?: return null
        // Returns a new bitmap at grid resolution for the caller. White goes under the drawing, so
        // transparent cells come out white or show the background.
        val result = Bitmap.createBitmap(gridWidth, gridHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(result)
        // 白色背景
        c.drawColor(Color.WHITE)
        // 底图（原始图片，如果有）
        backgroundBitmap?.let { bg ->
            if (!bg.isRecycled) {
                val bgScaled = Bitmap.createScaledBitmap(bg, gridWidth, gridHeight, false)
                c.drawBitmap(bgScaled, 0f, 0f, null)
                if (bgScaled != bg) bgScaled.recycle()
            }
        }
        // 画布像素层
        c.drawBitmap(pix, 0f, 0f, null)
        return result
    }

    /** 放大画布 */
    fun zoomIn() {
        // Each step multiplies by 1.2, so 2.0 becomes 2.4 and then 2.88; the setter stops the zoom
        // at 5.0.
        zoomScale *= 1.2f
        panX = 0f; panY = 0f; invalidate()
    }

    /** 缩小画布 */
    fun zoomOut() {
        // Dividing by 1.2 undoes zoomIn exactly until the setter's lower limit of 0.5 is reached.
        zoomScale /= 1.2f
        panX = 0f; panY = 0f; invalidate()
    }
}
