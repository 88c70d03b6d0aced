package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.annotation.VisibleForTesting
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.minonia.android.util.Log
import com.minonia.mockable.android.graphics.BitMapUtils
import java.security.MessageDigest
import kotlin.math.max

/**
 * Scales the bitmap to fill the requested size, then crops so the face centre stays in view.
 */
class FaceCenterCropTransformation(
    private val log: Log,
    private val bitMapUtils: BitMapUtils,
    private val fileKey: Int,
    private val originalWidth: Int,
    private val originalHeight: Int,
    private val faceCoordinate: Rect,
) : BitmapTransformation() {

    override fun equals(other: Any?): Boolean {
        if (other is FaceCenterCropTransformation) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    val id: String
        get() {
            return FaceCenterCropTransformation::class.java.name +
                "key=" + fileKey +
                "width=" + faceCoordinate.width() +
                "height=" + faceCoordinate.height() +
                "x=" + faceCoordinate.left +
                "y=" + faceCoordinate.top +
                "originalWidth=" + originalWidth +
                "originalHeight=" + originalHeight
        }

    @Suppress("ReturnCount")
    override fun transform(
        bitmapPool: BitmapPool,
        toTransform: Bitmap,
        width: Int,
        height: Int,
    ): Bitmap {
        // Zero sizes would divide by zero below, so the input is returned untouched.
        if (faceCoordinate.width() == 0 || faceCoordinate.height() == 0 || originalWidth == 0 || originalHeight == 0
            || toTransform.width == 0 || toTransform.height == 0
        ) {
            return toTransform
        }

        // scale* map the bitmap to the target; faceScale* map original-image coordinates, where
        // the face rect is given, to the target.
        val scaleX = width.toFloat() / toTransform.width.toFloat()
        val faceScaleX = width.toFloat() / originalWidth.toFloat()
        val scaleY = height.toFloat() / toTransform.height.toFloat()
        val faceScaleY = height.toFloat() / originalHeight.toFloat()
        log.d(LOG_TAG, "transform, width = $width, height = $height, originalWidth = $originalWidth, originalHeight = $originalHeight, bitmap.width = ${toTransform.width}, bitmap.height = ${toTransform.height}")
        log.d(LOG_TAG, "transform, face = $faceCoordinate")
        log.d(LOG_TAG, "transform, scaleX = $scaleX, faceScaleX = $faceScaleX, scaleY = $scaleY, faceScaleY = $faceScaleY")
        // Equal scales mean the aspect ratio already matches and no crop is needed.
        if (scaleX == scaleY) {
            return toTransform
        }
        // resize preserving aspect ratio
        val finalFaceScale = max(scaleX, scaleY)
        val finalFaceScaleForFace = max(faceScaleX, faceScaleY)

        val finalHeight = toTransform.height * finalFaceScale
        val finalWidth = toTransform.width * finalFaceScale
        // drop empty space
        var left = 0f
        var top = 0f

        // When height needs the larger scale the width overflows, so only left moves; otherwise
        // only top moves.
        if (scaleX < scaleY) {
            left = getLeftPoint(width, finalWidth, faceCoordinate.exactCenterX() * finalFaceScaleForFace)
        } else {
            top = getTopPoint(height, finalHeight, faceCoordinate.exactCenterY() * finalFaceScaleForFace)
        }
        log.d(LOG_TAG, "transform, createScaledBitmap, faceCenterX = ${faceCoordinate.exactCenterX() * finalFaceScaleForFace}, faceCenterY = ${faceCoordinate.exactCenterY() * finalFaceScaleForFace}, left = $left, top = $top")
        log.d(LOG_TAG, "transform, createScaledBitmap, width = $finalWidth, height = $finalHeight")
        log.d(LOG_TAG, "transform, createBitmap, left = $left, top = $top, width = $width, height = $height")
        val scaled = bitMapUtils.createScaledBitmap(
            toTransform,
            finalWidth.toInt(),
            finalHeight.toInt(),
            false,
        )
        // The crop is exactly width by height starting at left or top inside the scaled bitmap.
        return bitMapUtils.createBitmap(
            scaled,
            left.toInt(),
            top.toInt(),
            width,
            height,
        )
    }

    /**
     * This function calculates left point for image view (width > height)
     *
     * @param width : desired width after crop
     * @param scaledWidth: scaled bitmap (aspect fill)
     * @param faceCenterX: we need to focus on face center
     */
    @VisibleForTesting
    internal fun getLeftPoint(width: Int, scaledWidth: Float, faceCenterX: Float): Float {
        val left: Float
        when {
            // Face in the first half of the scaled width: crop starts at the edge.
            faceCenterX <= scaledWidth / 2 -> { //Face is in first part, start from 0
                left = 0f
            }
            // Face near the far edge: align the crop with the end so it stays full width, clamped
            // to 0.
            scaledWidth - faceCenterX <= width / 2 -> { // Distance from face center to image end is less than half of needed width, move left to create full width
                left = max(0f, scaledWidth - width.toFloat())
            }
            else -> {
                // scaledWidth / 2 - faceCenterX is negative here, since the face lies past the
                // middle, so max always yields 0.
                left = max(0f, (scaledWidth / 2) - faceCenterX)
            }
        }
        return left
    }

    /**
     * This function calculates top point for image view (height > width)
     *
     * @param height : desired height after crop
     * @param scaledHeight: scaled bitmap (aspect fill)
     * @param faceCenterY: we need to focus on face center
     */
    @VisibleForTesting
    internal fun getTopPoint(height: Int, scaledHeight: Float, faceCenterY: Float): Float {
        val top: Float
        when {
            faceCenterY <= scaledHeight / 2 -> { // Face is in first part, start from 0 unless the face lies below the needed height
                // A face in the first half but below the target height is centred vertically
                // instead of starting at 0.
                top = if (faceCenterY > height.toFloat()) faceCenterY - (height / 2f) else 0f
            }
            scaledHeight - faceCenterY <= height / 2f -> { // Distance from face center to image end is less than half of needed height, move top to create full height
                top = max(0f, scaledHeight - height.toFloat())
            }
            else -> { // Center the crop on the face
                top = max(0f, faceCenterY - (height / 2f))
            }
        }

        return top
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray(Key.CHARSET))
    }

    companion object {
        private const val LOG_TAG = "FaceCenterCropTransformation - "
    }
}
