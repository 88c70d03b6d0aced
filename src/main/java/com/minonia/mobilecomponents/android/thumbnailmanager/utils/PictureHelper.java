/*
 * Decodes images from file paths, content URIs and app resources into bitmaps reduced toward a
 * requested size. decode makes two passes through a BufferedBitmapDecoder: a bounds-only pass that
 * fills the raw width and height, then a real decode whose inSampleSize comes from
 * computeSampleSize. The decoders it creates share one static stream pool, which release clears,
 * and decodePictureDimension runs only the first pass to report an image's size.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PictureHelper {

    private static final String TAG = "PictureHelper";

    private final Log mLog;

    @Inject
    public PictureHelper(Log log){
        mLog = log;
    }

    /**
     * Defaults inScaled to true.
     */
    public Bitmap createPicture(String filePath, int decodeWidth, int decodeHeight, boolean reThrowOnOOM) {
        return createPicture(filePath, decodeWidth, decodeHeight, true, reThrowOnOOM);
    }

    /**
     * A null or empty path returns null before any decoding.
     */
    public Bitmap createPicture(String filePath, int decodeWidth, int decodeHeight, boolean inScaled, boolean reThrowOnOOM) {
        if (TextUtils.isEmpty(filePath)) {
            mLog.d(TAG, "createPicture, path is null");
            return null;
        }

        final Bitmap bitmap = decode(new BufferedBitmapDecoder(mLog), filePath, null, null, decodeWidth, decodeHeight, reThrowOnOOM, inScaled, null);

        return bitmap;
    }

    /**
     * Passes true for both the OOM flag and inScaled, and lets the caller supply a scratch buffer
     * for the decoder.
     */
    public Bitmap createPicture(ContentResolver contentResolver, Uri uri, int maxWidth, int maxHeight, byte[] tmpTmpStorage) {
        final Bitmap bitmap = decode(new BufferedBitmapDecoder(mLog), null, contentResolver, uri, maxWidth, maxHeight, true, true, tmpTmpStorage);

        return bitmap;
    }

    /**
     * An empty filePath selects the URI route for both passes, so callers give either a filePath
     * or a contentResolver with a uri. tmpStorage becomes inTempStorage; when it is null,
     * BitmapFactory allocates its own.
     */
    private Bitmap decode(final BitmapDecoder bitmapDecoder, String filePath, ContentResolver contentResolver, Uri uri, int decodeWidth, int decodeHeight, boolean reThrowOnOOM, boolean inScaled, byte[] tmpStorage) {
        final long start = System.currentTimeMillis();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, BitmapFactory returns no bitmap and only fills outWidth and
        // outHeight, so the first pass uses no pixel memory.
        options.inJustDecodeBounds = true;
        options.inTempStorage = tmpStorage;

        if (TextUtils.isEmpty(filePath)) {
            bitmapDecoder.decodeBitmap(contentResolver, uri, null, options);
        } else {
            bitmapDecoder.decodeBitmap(filePath, options, reThrowOnOOM);
        }

        final int imageRawWidth = options.outWidth;
        final int imageRawHeight = options.outHeight;

        mLog.d(TAG, "bitmap width: %d, bitmap height: %d", imageRawWidth, imageRawHeight);
        mLog.d(TAG, "view width: %d, view height: %d", decodeWidth, decodeHeight);

        // Subsampling applies only when the image is at least as large as the request in both
        // dimensions; an image smaller in either dimension is decoded at full size.
        if (imageRawWidth >= decodeWidth && imageRawHeight >= decodeHeight) {
            options.inSampleSize = computeSampleSize(options, Math.min(decodeWidth, decodeHeight));
        } else {
            options.inSampleSize = 1;
        }

        mLog.d(TAG, "sample size: %s", Integer.toString(options.inSampleSize));
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Cleared so the second pass, which reuses these options, actually allocates the bitmap.
        options.inJustDecodeBounds = false;
        options.inScaled = inScaled;

        Bitmap bitmap;

        if (TextUtils.isEmpty(filePath)) {
            bitmap = bitmapDecoder.decodeBitmap(contentResolver, uri, null, options);
        } else {
            bitmap = bitmapDecoder.decodeBitmap(filePath, options, reThrowOnOOM);
        }

        mLog.d(TAG, "decode scaled file, took: %dms", System.currentTimeMillis() - start);

        return bitmap;
    }

    /**
     * Divides each raw dimension by target and takes the smaller quotient, so the decoded image
     * keeps at least about target pixels on its shorter side. For 1000x800 and target 300 the
     * quotients are 3 and 2, giving 2 and a 500x400 decode; if either side is below target its
     * quotient is 0 and 1 is returned.
     */
    public int computeSampleSize(final BitmapFactory.Options options, final int target) {
        mLog.d(TAG, "size calculating..target= %d", target);

        final int imageRawWidth = options.outWidth;
        final int imageRawHeight = options.outHeight;

        int candidateW = imageRawWidth / target;
        int candidateH = imageRawHeight / target;
        mLog.d(TAG, "bitmapWidth/target: %d", candidateW);
        mLog.d(TAG, "bitmapHeight/target: %d", candidateH);
        int candidate = Math.min(candidateW, candidateH);

        if (candidate == 0) {
            return 1;
        }

        if (1 < candidate && imageRawWidth > target && (imageRawWidth / candidate < target)) {
            candidate--;
        }

        if (1 < candidate && imageRawHeight > target && (imageRawHeight / candidate < target)) {
            candidate--;
        }

        mLog.d(TAG, "after calculation...candidate= %d", candidate);

        return candidate;
    }

    /**
     * Runs the same two passes on a drawable resource but always computes a sample size; for an
     * image smaller than w or h, computeSampleSize returns 1.
     */
    public Bitmap createBitmapFromResource(Context context, int resId, int w, int h) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = computeSampleSize(options, Math.min(w, h));
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * Returns {width, height} from a bounds-only decode, so no pixel memory is allocated.
     */
    public int[] decodePictureDimension(String filePath, byte[] outTmpStorage) {
        final int[] wh = new int[2];
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = outTmpStorage;
        options.inJustDecodeBounds = true;
        new BufferedBitmapDecoder(mLog).decodeBitmap(filePath, options, true);
        wh[0] = options.outWidth;
        wh[1] = options.outHeight;
        return wh;
    }

    /**
     * Clears the stream pool shared by all BufferedBitmapDecoder instances, not only those this
     * helper created.
     */
    public void release() {
        BufferedBitmapDecoder.release();
    }
}
