/*
 * Builds thumbnails by drawing a source bitmap, centered, scaled and rotated by its EXIF
 * orientation, into a bitmap of the requested size. getRotation converts the orientation for
 * createThumb, which draws through a Canvas that getCanvas keeps per thread.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;

import javax.inject.Inject;
import javax.inject.Singleton;

@SuppressLint("ExifInterface")
@Singleton
public class ThumbnailUtil {
    private final ThreadLocal<Canvas> CANVAS = new ThreadLocal<>();

    @Inject
    public ThumbnailUtil() {
    }

    private Canvas getCanvas() {
        Canvas canvas = CANVAS.get();
        if (canvas == null) {
            canvas = new Canvas();
            CANVAS.set(canvas);
        }
        return canvas;
    }

    public Bitmap createThumb(Bitmap source, int width, int height, int orientation, Bitmap.Config config, BitmapRecyclar recycler) {
        int rotation = getRotation(orientation);
        Bitmap bitmap = null;
        boolean needCopy = false;
        if (recycler != null) {
            bitmap = recycler.acquireBitmap(width, height);
        }
        // With no recycled bitmap, a new one is created in config, and only in that case is an
        // immutable copy returned.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, config);
            needCopy = true;
        }
        Canvas canvas = getCanvas();
        canvas.setBitmap(bitmap);
        try {
            // For a 400x300 source and a 100x100 target, scale is 100/300, so the source is drawn
            // at about 133x100, centered, with its left and right ends cut off.
            float scale = (float) Math.max(width, height) / Math.min(source.getWidth(), source.getHeight());
            Matrix matrix = new Matrix();
            matrix.preTranslate(
                    -(float) source.getWidth() / 2f,
                    -(float) source.getHeight() / 2f);
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            matrix.postTranslate((float) width / 2f, (float) height / 2f);
            canvas.drawBitmap(source, matrix, null);
            if (needCopy) {
                return bitmap.copy(config, false);
            }
            return bitmap;
        } finally {
            // Detaches the bitmap so the thread's reused Canvas keeps no reference to it after a
            // return or an exception.
            canvas.setBitmap(null);
        }
    }

    /**
     * Flipped, normal and undefined orientations all fall through to 0 degrees.
     */
    public int getRotation(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
