package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.graphics.Bitmap;

/**
 * Pool of reusable bitmaps. Square bitmaps of the dominant size take a separate fast path; other
 * sizes are matched by allocation size so callers can decode into a recycled buffer.
 */
public interface BitmapRecyclar {
    /**
     * Acquire a bitmap with the passed width and height.
     *
     * @param width New bitmap width
     * @param height New bitmap height
     * @return a bitmap from pool
     */
    Bitmap acquireBitmap(int width, int height);

    /**
     * @return true if the pool contains at least one bitmap of mDominantSize
     */
    public boolean containsDominantPooledBitmap();

    /**
     * @return the height and width assigned for the bitmap
     */
    public int getDominantDimen();

    /**
     * Can be used to open bitmap factory decode call for smarter reuse of bitmaps
     *
     * @param bitmap
     */
    public void poolBitmap(Bitmap bitmap);

    /**
     * Max allowed pooled bitmap count
     *
     * @param mMaxRecycledBitmapCount
     */
    void setMaxRecycledBitmapCount(int mMaxRecycledBitmapCount);
}
