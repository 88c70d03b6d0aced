/*
 * Single-method callback that receives a bitmap and an exception, either of which may be null.
 */
package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap

fun interface BitmapLoadedCallback {
    fun onBitmapLoaded(bitmap: Bitmap?, exception: Exception?)
}
