/*
 * Wraps Bitmap, BitmapFactory and ContextCompat calls as instance methods on an injectable
 * singleton, and adds a conversion from a drawable resource to a Bitmap. getBitmapFromDrawable
 * loads the drawable through getDrawable. It then either takes the bitmap that a BitmapDrawable
 * already holds or renders a VectorDrawable onto a new canvas. The cropping overload of
 * createBitmap checks the source and bounds first and returns the source unchanged when they fail.
 */
package com.minonia.mockable.android.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitMapUtils {
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public Bitmap createBitmap(Bitmap source, int x, int y, int width, int height) {
        // Null or out-of-range input returns the source itself. For example, on a 100x80 source,
        // x=60 with width=50 gives 110 > 100, so the original bitmap comes back uncropped.
        if (source == null || x < 0 || y < 0 || x + width > source.getWidth() || y + height > source.getHeight()) {
            return source;
        }
        Bitmap bitMap = Bitmap.createBitmap(source, x, y, width, height);
        return bitMap;
    }

    public Bitmap createBitmap(Bitmap source, int x, int y, int width, int height,
                               Matrix m, boolean filter) {
        return Bitmap.createBitmap(source, x, y, width, height, m, filter);
    }

    @Inject
    public BitMapUtils() {
    }

    private Bitmap getBitmapFromVectorDrawable(VectorDrawable vectorDrawable) {
        // The bitmap takes the vector's intrinsic width and height in ARGB_8888, and setBounds
        // spans the whole canvas, so the vector draws at exactly that size.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public Bitmap createScaledBitmap(Bitmap bitmap, int widthRequired, int heightRequired, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, widthRequired, heightRequired,filter);
    }

    public Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        Drawable drawable = getDrawable(context, drawableId);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own Bitmap object is returned, so changes to it affect that drawable.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable) {
            bitmap = this.getBitmapFromVectorDrawable((VectorDrawable) drawable);
        } else {
            // Any drawable type other than these two, such as a shape or color drawable, ends here
            // with IllegalArgumentException.
            throw new IllegalArgumentException("unsupported drawable type");
        }
        return bitmap;
    }

    public Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public Bitmap decodeFile(String filePath, BitmapFactory.Options opt) {
        return BitmapFactory.decodeFile(filePath, opt);
    }

}
