/*
 * Decodes bitmaps from a content URI, a file path or a raw stream, routing the first two into the
 * stream method. Each stream is wrapped in a BufferedBitmapInputStream taken from one static pool
 * shared by every decoder instance, and the wrapper is put back in the pool after decoding.
 * Missing files or URIs yield null rather than an exception, and the static release empties the
 * shared pool.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.io.BufferedBitmapInputStream;
import com.minonia.syncdrive.android.image.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Description: A {@link BitmapDecoder} based {@link BufferedBitmapDecoder}.
 */

public class BufferedBitmapDecoder implements BitmapDecoder {

    private static final String LOG_TAG = "BufferedBitmapDecoder";

    /**
     * Static, so all instances and threads share these wrappers; access to the pool goes through
     * this object's monitor.
     */
    private static final ObjectPoolFactory<BufferedBitmapInputStream> mObjectPoolFactory = new ObjectPoolFactory<BufferedBitmapInputStream>("BitmapStream");

    private final Log mLog;

    /**
     * Opening the URI may throw FileNotFoundException, which is logged and turned into null; an
     * opened stream is handed on with the flag set to true.
     */
    @Override
    public Bitmap decodeBitmap(ContentResolver contentResolver, Uri uri, Rect padding, BitmapFactory.Options opts) {
        try {
            final InputStream is = contentResolver.openInputStream(uri);
            return decodeBitmap(is, padding, opts, true);
        } catch (FileNotFoundException e) {
            mLog.d(LOG_TAG, "decodeBitmap, not found, uri :%s", uri);
            return null;
        }
    }

    /**
     * Checks that the file exists first, so a missing path logs a warning and returns null without
     * being opened; the catch covers a file that exists but cannot be opened.
     */
    @Override
    public Bitmap decodeBitmap(String filePath, BitmapFactory.Options opts, boolean rethrowOOM) {
        final File file = new File(filePath);

        if (file.exists()) {
            try {
                return decodeBitmap(new FileInputStream(file), null, opts, rethrowOOM);
            } catch (FileNotFoundException e) {
                mLog.e(LOG_TAG, "decodeBitmap, not found, file: %s", filePath);
                return null;
            }
        } else {
            mLog.w(LOG_TAG, "can't find file: %s", filePath);
            return null;
        }
    }

    /**
     * Wraps the source in a pooled buffered stream and decodes it, closing the source in the
     * finally block even when decoding fails, then recycles the wrapper.
     */
    @Override
    public Bitmap decodeBitmap(InputStream is, Rect outPadding, BitmapFactory.Options opts, boolean rethrowOOM) {
        BufferedBitmapInputStream bis = null;
        Bitmap bitmap = null;
        try {
            bis = acquire(is);
            bitmap = BitmapFactory.decodeStream(bis, outPadding, opts);
        } catch (OutOfMemoryError e) {
            mLog.e(LOG_TAG, "OOM: %s", e, new Object[0]);
            if (!rethrowOOM) {
                throw e;
            }
        } finally {
            IOUtils.closeQuietly(is);
        }
        mObjectPoolFactory.recycle(bis);
        return bitmap;
    }

    /**
     * Every new decoder replaces the log on the shared static pool.
     */
    public BufferedBitmapDecoder(Log log) {
        mLog = log;
        mObjectPoolFactory.setLog(mLog);
    }

    /**
     * Reuses a pooled wrapper when one is free, rebinding it to the new source and resetting its
     * buffer; otherwise it allocates a new one with a 16 KB buffer. Holding the pool's monitor
     * keeps the take-or-create step atomic.
     */
    private static BufferedBitmapInputStream acquire(InputStream src) {
        BufferedBitmapInputStream is;
        synchronized (mObjectPoolFactory) {
            is = mObjectPoolFactory.acquire();
            if (is == null) {
                is = new BufferedBitmapInputStream(src, 16 * 1024);
            } else {
                is.setInputStream(src);
                is.resetBuffer();
            }
        }
        return is;
    }

    /**
     * Drops every pooled wrapper; later decodes allocate new ones until the pool fills again.
     */
    public static void release() {
        mObjectPoolFactory.clear();
    }
}
