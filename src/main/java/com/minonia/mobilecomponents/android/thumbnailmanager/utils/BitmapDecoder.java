package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import java.io.InputStream;

/**
 * Description: simplify Bitmap decoders, where only 3 types of data sources can be converted to an Bitmap: uri, InputStream or file
 */

public interface BitmapDecoder {
    /**
     * Opens the stream from the resolver and decodes it; padding and opts are passed through to
     * BitmapFactory.
     */
    Bitmap decodeBitmap(ContentResolver contentResolver, Uri uri, Rect padding, BitmapFactory.Options opts);
    /**
     * reThrowException controls the OutOfMemoryError handling described by the implementation.
     */
    Bitmap decodeBitmap(InputStream is, Rect outPadding, BitmapFactory.Options opts, boolean reThrowException);
    Bitmap decodeBitmap(String filePath, BitmapFactory.Options opts, boolean reThrowException);
}
