/*
 * Draws a letterboxed grid of circles whose shape follows a width-to-height ratio, and lets the
 * user paint dots by touching or dragging near them. Size changes and the two setters feed a fixed
 * chain: updateLayout fits the drawing rectangle into the view, updateGridSize derives columns and
 * rows from baseGridSize and the ratio, and updateDotSpacing sizes spacing and radius to fit that
 * rectangle. onDraw, colorNearestDot and getBitmap all recompute the same grid origin from these
 * fields, so they agree on where each dot is. Painted colors live in dotColors and are kept across
 * size changes; clearDots empties them.
 */
package com.zenreria.zdzq.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min
import kotlin.math.sqrt

class DotCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画布长宽比
    private var canvasRatio: Float = 1.0f

    // 基础网格大小，用于计算 columnCount 和 rowCount
    private var baseGridSize: Int = 20

    // 列数和行数（根据长宽比计算）
    private var columnCount: Int = 20
    private var rowCount: Int = 20

    // 绘制区域的实际大小和偏移
    private var drawWidth: Float = 0f
    private var drawHeight: Float = 0f
    /**
     * offsetX and offsetY are where the drawing rectangle starts inside the view; after
     * updateLayout, one of them is always 0.
     */
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    // 点半径
    private var dotRadius: Float = 10.0f

    // 点间距
    private var dotSpacing: Float = 20.0f

    // 当前颜色
    var currentColor: Int = Color.BLACK

    // 记录染色的点
    private val dotColors = mutableMapOf<String, Int>() // key: "row_col", value: color

    /**
     * onDraw and getBitmap share this paint. Its color is set before every filled dot, so one
     * dot's color never carries over to the next.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
        strokeWidth = 1f
    }

    /**
     * The ratio is width divided by height, and non-positive values are ignored. requestLayout is
     * needed because onMeasure depends on the ratio; the drawing rectangle is fitted here too,
     * since onSizeChanged does not run when the measured size stays the same.
     */
    fun setCanvasRatio(ratio: Float) {
        if (ratio > 0) {
            canvasRatio = ratio
            updateLayout()
            updateGridSize()
            requestLayout()
            invalidate()
        }
    }

    /**
     * Only the dot count changes, not the ratio, so onMeasure's result is unaffected and no
     * requestLayout is made.
     */
    fun setBaseGridSize(size: Int) {
        if (size > 0) {
            baseGridSize = size
            updateGridSize()
            invalidate()
        }
    }

    /**
     * Fits the largest rectangle with canvasRatio into the current view size and centers it. For a
     * 1080×1920 view and ratio 0.75, the ratio height is 1440, which fits, so the rectangle is
     * 1080×1440 with offsetY 240.
     */
    private fun updateLayout() {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val ratio = canvasRatio
        
        val heightByRatio = viewWidth / ratio
        val widthByRatio = viewHeight * ratio
        
        if (heightByRatio <= viewHeight) {
            drawWidth = viewWidth
            drawHeight = heightByRatio
            offsetX = 0f
            offsetY = (viewHeight - heightByRatio) / 2
        } else {
            drawWidth = widthByRatio
            drawHeight = viewHeight
            offsetX = (viewWidth - widthByRatio) / 2
            offsetY = 0f
        }
    }

    /**
     * Before the first layout the draw size is 0, so this returns early and the initial spacing of
     * 20 and radius of 10 remain.
     */
    private fun updateDotSpacing() {
        if (drawWidth <= 0 || drawHeight <= 0 || rowCount <= 0 || columnCount <= 0) return

        // Continuing the example with 20 columns and 26 rows: the width allows 1040 / 19 ≈ 54.7
        // and the height 1400 / 25 = 56. Taking the smaller keeps the whole grid inside, so
        // spacing is 54.7 and the radius 21.9.
        val padding = 20f
        val availableWidth = drawWidth - 2 * padding
        val availableHeight = drawHeight - 2 * padding

        val widthBasedSpacing = availableWidth / (columnCount - 1)
        val heightBasedSpacing = availableHeight / (rowCount - 1)

        dotSpacing = min(widthBasedSpacing, heightBasedSpacing)
        dotRadius = dotSpacing * 0.4f
    }

    /**
     * The shorter side always gets baseGridSize dots and the longer side scales by the ratio,
     * truncated. Base 20 with ratio 1.5 gives 30 columns by 20 rows, and ratio 0.75 gives 20
     * columns by 26 rows.
     */
    private fun updateGridSize() {
        val ratio = canvasRatio
        if (ratio >= 1.0f) {
            columnCount = (baseGridSize * ratio).toInt().coerceAtLeast(1)
            rowCount = baseGridSize
        } else {
            columnCount = baseGridSize
            rowCount = (baseGridSize / ratio).toInt().coerceAtLeast(1)
        }
        updateDotSpacing()
    }

    /**
     * When both sizes are exact and the ratio height fits, the height shrinks to match; otherwise
     * both are kept. A size that is not exact follows the ratio, no larger than an AT_MOST limit.
     * updateLayout letterboxes the grid in whatever size results.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val finalWidth: Int
        val finalHeight: Int

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            val ratio = canvasRatio
            val heightByRatio = (widthSize / ratio).toInt()
            if (heightByRatio <= heightSize) {
                finalWidth = widthSize
                finalHeight = heightByRatio
            } else {
                finalWidth = widthSize
                finalHeight = heightSize
            }
        } else if (widthMode == MeasureSpec.EXACTLY) {
            finalWidth = widthSize
            finalHeight = resolveSize((widthSize / canvasRatio).toInt(), heightMeasureSpec)
        } else if (heightMode == MeasureSpec.EXACTLY) {
            finalWidth = resolveSize((heightSize * canvasRatio).toInt(), widthMeasureSpec)
            finalHeight = heightSize
        } else {
            finalWidth = widthSize
            finalHeight = resolveSize((widthSize / canvasRatio).toInt(), heightMeasureSpec)
        }

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // updateLayout must run first because spacing is derived from the new drawing rectangle.
        updateLayout()
        updateGridSize()
        updateDotSpacing()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (drawWidth <= 0 || drawHeight <= 0) return

        // Centers the grid inside the drawing rectangle. With the example numbers this is 0 +
        // (1080 − 19 × 54.7) / 2 ≈ 20, which equals the padding.
        val startX = offsetX + (drawWidth - (columnCount - 1) * dotSpacing) / 2
        val startY = offsetY + (drawHeight - (rowCount - 1) * dotSpacing) / 2

        for (row in 0 until rowCount) {
            for (col in 0 until columnCount) {
                val cx = startX + col * dotSpacing
                val cy = startY + row * dotSpacing

                val dotKey = "${row}_${col}"
                // A missing key and a stored 0 both mean unpainted, so a color value of 0 is drawn
                // as an outline.
                val color = dotColors[dotKey] ?: 0

                if (color != 0) {
                    fillPaint.color = color
                    canvas.drawCircle(cx, cy, dotRadius, fillPaint)
                } else {
                    canvas.drawCircle(cx, cy, dotRadius, strokePaint)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true for ACTION_DOWN keeps the following ACTION_MOVE events coming, so
            // dragging paints every dot passed over. Other actions go to the default handling.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                
                colorNearestDot(x, y)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Scans every dot and picks the closest one whose center lies within 1.5 radii of the touch;
     * with a radius of 21.9 that is about 32.8 pixels. A touch farther than that from every dot
     * changes nothing and skips the redraw.
     */
    private fun colorNearestDot(x: Float, y: Float) {
        if (drawWidth <= 0 || drawHeight <= 0) return

        val startX = offsetX + (drawWidth - (columnCount - 1) * dotSpacing) / 2
        val startY = offsetY + (drawHeight - (rowCount - 1) * dotSpacing) / 2

        // 找到最近的点
        var minDistance = Float.MAX_VALUE
        var nearestRow = -1
        var nearestCol = -1

        for (row in 0 until rowCount) {
            for (col in 0 until columnCount) {
                val cx = startX + col * dotSpacing
                val cy = startY + row * dotSpacing
                val distance = sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy))
                
                if (distance < minDistance && distance <= dotRadius * 1.5f) {
                    minDistance = distance
                    nearestRow = row
                    nearestCol = col
                }
            }
        }

        // 如果找到最近的点，进行染色
        if (nearestRow >= 0 && nearestCol >= 0) {
            val dotKey = "${nearestRow}_${nearestCol}"
            dotColors[dotKey] = currentColor
            invalidate()
        }
    }

    fun clearDots() {
        dotColors.clear()
        invalidate()
    }

    /**
     * Renders the same grid as onDraw into a new view-sized bitmap on white, so empty dots appear
     * as gray outlines and the letterbox margins are white. Returns null before the view has been
     * laid out.
     */
    fun getBitmap(): Bitmap? {
        if (width <= 0 || height <= 0) return null

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 白色背景
        canvas.drawColor(Color.WHITE)

        // 绘制到 Bitmap
        if (drawWidth > 0 && drawHeight > 0) {
            val startX = offsetX + (drawWidth - (columnCount - 1) * dotSpacing) / 2
            val startY = offsetY + (drawHeight - (rowCount - 1) * dotSpacing) / 2

            for (row in 0 until rowCount) {
                for (col in 0 until columnCount) {
                    val cx = startX + col * dotSpacing
                    val cy = startY + row * dotSpacing

                    val dotKey = "${row}_${col}"
                    val color = dotColors[dotKey] ?: 0

                    if (color != 0) {
                        fillPaint.color = color
                        canvas.drawCircle(cx, cy, dotRadius, fillPaint)
                    } else {
                        canvas.drawCircle(cx, cy, dotRadius, strokePaint)
                    }
                }
            }
        }

        return bitmap
    }
}
