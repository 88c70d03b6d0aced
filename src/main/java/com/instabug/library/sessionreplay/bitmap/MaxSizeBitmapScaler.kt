package com.instabug.library.sessionreplay.bitmap

import android.graphics.Bitmap

/**
 * A [BitmapScalar] implementation that scales a [Bitmap] to a quarter of its size, or, when that
 * would make a side smaller than [maxSize], so that its smaller side equals [maxSize].
 */
internal class MaxSizeBitmapScaler(private val maxSize: Int = DEFAULT_SCALED_SIZE) : BitmapScalar {
    override fun scale(bitmap: Bitmap): Bitmap {
        val newSize = calculateNewSize(bitmap.width, bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, newSize.first, newSize.second, true)
    }

    /**
     * Example: 1080x1920 gives 270x480 at a quarter. 270 is below 400, so the ratio is 400/1080
     * and the result is 400x711. This keeps the aspect ratio and can enlarge images whose smaller
     * side is under maxSize.
     */
    private fun calculateNewSize(originalWidth: Int, originalHeight: Int): Pair<Int, Int> {
        var newWidth: Double = originalWidth * DEFAULT_SCALE
        var newHeight: Double = originalHeight * DEFAULT_SCALE

        if (newWidth < maxSize || newHeight < maxSize) {
            val smallerSize: Int = originalWidth.coerceAtMost(originalHeight)
            val ratio: Double = maxSize.toDouble() / smallerSize
            newWidth = originalWidth * ratio
            newHeight = originalHeight * ratio
        }
        // Truncating toward zero can make a side one pixel smaller than the exact scaled value.
        return newWidth.toInt() to newHeight.toInt()
    }

    companion object {
        private const val DEFAULT_SCALE = 0.25
        private const val DEFAULT_SCALED_SIZE = 400
    }
}
