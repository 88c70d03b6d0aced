package com.minonia.syncdrive.android.image.util;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;

/**
 * RequestListener for local bitmaps loaded by Glide.
 */
public interface LocalRequestListener extends RequestListener<Bitmap> {
}
