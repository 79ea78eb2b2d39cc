/*
 * Builds a new pixelated ARGB_8888 copy of a bitmap. Each block, at most 20 pixels square, is
 * averaged, and the average is snapped to a reduced number of levels per colour channel. That
 * colour is then written to every pixel of the block. The source bitmap is only read, except that
 * a blockSize of zero or less returns it as is.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.createBitmap
import androidx.core.graphics.set

object Pixelator {

    /**
     * 计算一个矩形区域的平均颜色
     */
    private fun averageColor(bitmap: Bitmap, startX: Int, startY: Int, width: Int, height: Int): Int {
        var r = 0L
        var g = 0L
        var b = 0L
        var a = 0L
        var count = 0

        for (y in startY until (startY + height).coerceAtMost(bitmap.height)) {
            for (x in startX until (startX + width).coerceAtMost(bitmap.width)) {
                val pixel = bitmap.getPixel(x, y)
                a += Color.alpha(pixel)
                r += Color.red(pixel)
                g += Color.green(pixel)
                b += Color.blue(pixel)
                count++
            }
        }

        if (count == 0) return 0

        // Channel means truncate toward zero.
        val avgA = (a / count).toInt()
        val avgR = (r / count).toInt()
        val avgG = (g / count).toInt()
        val avgB = (b / count).toInt()

        return Color.argb(avgA, avgR, avgG, avgB)
    }

    /**
     * 量化颜色，减少颜色种类
     */
    private fun quantizeColor(color: Int, colorLevels: Int): Int {
        if (colorLevels >= 256) return color

        // Only the listed powers of two are honoured; any other value below 256, such as 10, falls
        // back to 256, which gives a step of 1.0 that leaves each channel unchanged.
        val roundedLevels = when (colorLevels) {
            2, 4, 8, 16, 32, 64, 128 -> colorLevels
            else -> 256
        }
        val step = 256.0 / roundedLevels

        val a = Color.alpha(color)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        // With 4 levels the step is 64: red 100 gives 1.5625, rounds to 2 and becomes 128, while
        // red 230 rounds to 4, gives 256 and is clamped to 255; alpha is never quantized.
        val newR = (r / step).let { Math.rint(it) * step }.toInt().coerceIn(0, 255)
        val newG = (g / step).let { Math.rint(it) * step }.toInt().coerceIn(0, 255)
        val newB = (b / step).let { Math.rint(it) * step }.toInt().coerceIn(0, 255)

        return Color.argb(a, newR, newG, newB)
    }

    /**
     * 按块对图片做马赛克处理，并量化每块的颜色
     */
    fun pixelate(
        originalBitmap: Bitmap,
        blockSize: Int,
        colorLevels: Int
    ): Bitmap {

        if (blockSize <= 0) return originalBitmap

        val width = originalBitmap.width
        val height = originalBitmap.height
        val result = createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // A request for blockSize 50 is reduced to 20.
        val safeBlockSize = blockSize.coerceIn(1, 20)

        for (y in 0 until height step safeBlockSize) {
            for (x in 0 until width step safeBlockSize) {
                val blockWidth = (x + safeBlockSize).coerceAtMost(width) - x
                val blockHeight = (y + safeBlockSize).coerceAtMost(height) - y

                val avgColor = averageColor(originalBitmap, x, y, blockWidth, blockHeight)
                val finalColor = quantizeColor(avgColor, colorLevels)

                for (dy in 0 until blockHeight) {
                    for (dx in 0 until blockWidth) {
                        val targetX = x + dx
                        val targetY = y + dy
                        if (targetX < width && targetY < height) {
                            result[targetX, targetY] = finalColor
                        }
                    }
                }
            }
        }

        return result
    }

}
