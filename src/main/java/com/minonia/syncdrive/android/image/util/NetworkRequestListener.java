package com.minonia.syncdrive.android.image.util;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;

/**
 * RequestListener for network bitmaps loaded by Glide.
 */
public interface NetworkRequestListener extends RequestListener<Bitmap> {
}
