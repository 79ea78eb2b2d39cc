/*
 * Glide bitmap transformation that turns an image into a mosaic at the source's own size. It walks
 * the source in blockSize squares, averages each square's pixels and paints that colour as a
 * filled rectangle onto a pooled ARGB_8888 bitmap. The requested outWidth and outHeight are not
 * used. Cache identity comes from a fixed byte id plus blockSize, and equals and hashCode depend
 * only on blockSize, so transformations with the same block size are treated as interchangeable.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class MosaicTransformation(private val blockSize: Int = 8) : BitmapTransformation() {

    companion object {
        // 用于缓存的唯一字节标识
        private val ID_BYTES = "com.zenreria.zdzq.util.MosaicTransformation".toByteArray(Key.CHARSET)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // 获取原始图像的宽高
        val width = toTransform.width
        val height = toTransform.height

        // 从池中复用或创建一个新的 Bitmap
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // 如果 Bitmap 已被回收，返回原图
        if (result.isRecycled) return toTransform

        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // 遍历每个像素块
        for (y in 0 until height step blockSize) {
            for (x in 0 until width step blockSize) {
                // 计算当前块的实际宽高（可能在右/下边缘不完整）
                val w = (x + blockSize).coerceAtMost(width) - x
                val h = (y + blockSize).coerceAtMost(height) - y

                // 计算该块的平均颜色
                val avgColor = averageColor(toTransform, x, y, w, h)

                // 用平均色填充当前块
                paint.color = avgColor
                canvas.drawRect(
                    x.toFloat(),
                    y.toFloat(),
                    (x + w).toFloat(),
                    (y + h).toFloat(),
                    paint
                )
            }
        }

        return result
    }

    /**
     * 计算给定矩形区域内像素的平均颜色
     */
    private fun averageColor(bitmap: Bitmap, startX: Int, startY: Int, width: Int, height: Int): Int {
        var r = 0L; var g = 0L; var b = 0L; var a = 0L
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

        // 避免除以 0
        if (count == 0) return 0

        // Each channel is a truncating integer mean, so alphas 255 and 0 over two pixels give 127.
        return Color.argb(
            (a / count).toInt(),
            (r / count).toInt(),
            (g / count).toInt(),
            (b / count).toInt()
        )
    }

    /**
     * 生成磁盘缓存的唯一标识
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Adding blockSize keeps cached results for different block sizes apart.
        messageDigest.update(blockSize.toString().toByteArray())
    }

    // equals 和 hashCode，用于 Glide 比较变换是否相同
    override fun equals(other: Any?): Boolean {
        return other is MosaicTransformation && other.blockSize == blockSize
    }

    override fun hashCode(): Int {
        return -1936317099 + blockSize * 1000
    }
}
