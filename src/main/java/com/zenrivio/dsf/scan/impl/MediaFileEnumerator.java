/*
 * Enumerates media file paths from the media store's audio, video and image tables, external then
 * internal, yielding one FileScanObj per call with a progress token. The position is a table index
 * plus a row index. Each findNext() re-queries the current table, moves to that row, and advances
 * the position. hasNext() caches one look-ahead object that next() then hands out.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.ScanObj;

public class MediaFileEnumerator implements ContentEnumerator {

    private static final String TAG = "MediaFileEnumerator";
    private Context mContext = null;
    private ScanObj mNextMediaFileScanObj = null;
    private float mWeight = 1;
    private float mCurrentProgress = 0;
    /**
     * The order of this array is the enumeration order, and its length is the divisor in the
     * progress formula.
     */
    private final Uri[] mUriMediaContent = new Uri[] {MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.INTERNAL_CONTENT_URI,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.INTERNAL_CONTENT_URI};
    private int mIndexOfUriArray = 0;
    private int mSubIndexOfQueryCursor = 0;

    public MediaFileEnumerator(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }

        LeakTracer.trace(this, TAG);
    }

    private ScanObj findNext() {
        Cursor cursor = null;
        ScanObj ret = null;
        int count = 0;
        ContentResolver contentResovler = mContext.getContentResolver();
        try {
            // Tables that are empty or already read past their end are skipped, and the row index
            // restarts at 0 for the next table.
            while(mIndexOfUriArray < mUriMediaContent.length) {
                cursor = contentResovler.query(mUriMediaContent[mIndexOfUriArray],new String[] {MediaStore.MediaColumns.DATA},null,null,null);
                count = cursor.getCount(); //get the number of media file in cursor
                if (count != 0 && count > mSubIndexOfQueryCursor) {
                    break;
                }
                cursor.close();
                cursor = null;
                mIndexOfUriArray++; //get the next media directory
                mSubIndexOfQueryCursor = 0; //set the position of 0
            }
            // The row index advances even when the path is empty. In that case null is returned,
            // which hasNext() reports as the end of enumeration.
            if (cursor != null && cursor.moveToPosition(mSubIndexOfQueryCursor++)) {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (!TextUtils.isEmpty(filePath)) {
                    // With 6 tables, table index 2, 10 rows and row index 5 after the increment,
                    // this gives 5/10/6 + (2-1)/6 = 0.25.
                    mCurrentProgress = (mSubIndexOfQueryCursor/ (float)count) / mUriMediaContent.length + (mIndexOfUriArray - 1 )  / (float)mUriMediaContent.length;
                    // After the last row of a table, the position moves to the next table so the
                    // next call starts there.
                    if (count <= mSubIndexOfQueryCursor) { //the mIndexOfUriArray is the next one
                        mIndexOfUriArray++;
                        mSubIndexOfQueryCursor = 0;
                    }

                    ret = new FileScanObj(filePath);
                }
            }

        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "getMediaDirectories");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Resets only the position and progress; any look-ahead object cached by hasNext() stays in
     * place.
     */
    @Override
    public void close() {
        mCurrentProgress = 0;
        mIndexOfUriArray = 0;
        mSubIndexOfQueryCursor = 0;
    }

    @Override
    public String getEnumeratorName() {
        return getClass().getName();
    }

    @Override
    public String getSupportedContentType() {
        return ContentType.FILE.getTypeString();
    }

    @Override
    public float getWeight() {
        return mWeight;
    }

    @Override
    public boolean hasNext() {
        if (mNextMediaFileScanObj == null) {
            mNextMediaFileScanObj = findNext();
        }
        return mNextMediaFileScanObj != null;
    }

    @Override
    public void open() {
    }

    @Override
    public ScanObj next() {
        // The progress attached is the value computed by the most recent findNext() call.
        ScanObj ret = (mNextMediaFileScanObj != null) ? mNextMediaFileScanObj
                : findNext();

        if (ret != null) {
            ret.attachToken("DeviceContentEnumerator.Progress", mCurrentProgress);
        }

        mNextMediaFileScanObj = null;
        return ret;
    }

    @Override
    public void reset() {
        close();
        open();
    }

    public void setWeight(float weight) {
        mWeight = weight;
    }
}
