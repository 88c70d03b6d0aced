/*
 * Glide bitmap transformation that cuts out a rectangle given in the original image's coordinates.
 * The cut is taken from whatever decoded bitmap Glide passes in, with the rectangle scaled by the
 * ratio of that bitmap's size to the original size. Equality, hashing and the disk cache key all
 * come from the same id string. So two instances with the same file key, rectangle and original
 * size count as the same transformation.
 */
package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.graphics.Rect
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.minonia.mockable.android.graphics.BitMapUtils
import java.security.MessageDigest

class CropTransformation(
    private val bitMapUtils: BitMapUtils,
    private val fileKey: Int,
    private val originalWidth: Int,
    private val originalHeight: Int,
    private val coordinate: Rect,
) : BitmapTransformation() {

    override fun equals(other: Any?): Boolean {
        if (other is CropTransformation) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Built from the file key, the rectangle's size and origin, and the original dimensions; the
     * right and bottom edges enter only through width and height.
     */
    val id: String
        get() {
            return CropTransformation::class.java.name +
                "key=" + fileKey +
                "width=" + coordinate.width() +
                "height=" + coordinate.height() +
                "x=" + coordinate.left +
                "y=" + coordinate.top +
                "originalWidth=" + originalWidth +
                "originalHeight=" + originalHeight
        }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // A zero-size rectangle leaves nothing to crop, and the original size is a divisor below,
        // so any zero returns the bitmap unchanged.
        if (coordinate.width() == 0 || coordinate.height() == 0 || originalWidth == 0 || originalHeight == 0) {
            return toTransform
        }

        // outWidth and outHeight are ignored; each value is truncated by toInt(). Example:
        // original 4000x3000, rectangle left 1000, top 600, size 2000x1500, bitmap 400x300 gives x
        // 100, y 60, width 200, height 150.
        return bitMapUtils.createBitmap(
            toTransform,
            (coordinate.left.toFloat() / originalWidth.toFloat() * toTransform.width.toFloat()).toInt(),
            (coordinate.top.toFloat() / originalHeight.toFloat() * toTransform.height.toFloat()).toInt(),
            (coordinate.width().toFloat() / originalWidth.toFloat() * toTransform.width.toFloat()).toInt(),
            (coordinate.height().toFloat() / originalHeight.toFloat() * toTransform.height.toFloat()).toInt(),
        )
    }

    /**
     * Feeds the same id into the digest, so a cached result changes whenever any field in it
     * changes.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray(Key.CHARSET))
    }
}
