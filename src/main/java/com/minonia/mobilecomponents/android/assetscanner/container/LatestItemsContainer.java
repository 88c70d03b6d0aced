/*
 * Holds parallel arrays of cursors and their URIs and picks the cursor whose next row has the
 * largest DATE_ADDED value. getCursorContainsLatestItem records the winning position in
 * mLatestIndex. getLatestItemCursorToken then returns the URI at that same position, so the token
 * must be read after the pick and the two arrays must line up index by index.
 */
package com.minonia.mobilecomponents.android.assetscanner.container;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.minonia.android.util.Log;

public class LatestItemsContainer {
    private static final String LOG_TAG = "LatestItemsContainer";

    private final Log mLog;

    private final Cursor[] mCursors;
    /**
     * Indexed like mCursors and must be at least as long, or a chosen index overruns it.
     */
    private final Uri[] mCursorTokens;

    private int mLatestIndex;

    public LatestItemsContainer(Log log, Cursor[] cursors, Uri[] cursorTokens) {
        mLog = log;
        mCursors = cursors;
        mCursorTokens = cursorTokens;
    }

    public int getCount() {
        int count = 0;
        for (Cursor cursor : mCursors) {
            if (cursor != null) {
                count += cursor.getCount();
            }
        }
        return count;
    }

    /**
     * Returns the cursor whose next item was added most recently; the cursor positions are left unchanged.
     * @return Cursor which holds the latest item, or null if none was found
     */
    public Cursor getCursorContainsLatestItem() {
        mLatestIndex = -1;

        if (mCursors.length == 0) {
            return null;
        }

        // A lone cursor is returned without peeking, even if it is null or empty.
        if (1 == mCursors.length) {
            mLatestIndex = 0;
            return mCursors[mLatestIndex];
        }

        long[] dateAddedArr = new long[mCursors.length];

        int columnIndex;
        int arrIndex = 0;
        for (Cursor cursor : mCursors) {
            if (cursor != null) {
                // Peeks one row ahead and steps back after a successful move, so the next read
                // still starts on that row.
                if (cursor.moveToNext()) {
                    columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
                    if (-1 < columnIndex) {
                        dateAddedArr[arrIndex] = cursor.getLong(columnIndex);
                    } else {
                        mLog.d(LOG_TAG, "can't find DATE_ADDED column");
                    }
                    cursor.moveToPrevious();
                }
            }
            // Advances for null cursors too, which keeps slots aligned with mCursors; skipped
            // slots stay 0.
            arrIndex++;
        }

        int i = 0;
        int latestIndex = -1;
        long dateAdded;
        long latestDateAdded = 0;
        for (; i < dateAddedArr.length; i++) {
            dateAdded = dateAddedArr[i];
            // The strict > makes slots left at 0 unselectable and gives ties to the lower index,
            // so values 0, 9, 9 pick index 1.
            if (dateAdded > latestDateAdded) {
                latestDateAdded = dateAdded;
                latestIndex = i;
            }
        }

        mLatestIndex = latestIndex;
        if (mLatestIndex >= 0) {
            mLog.d(LOG_TAG, "latestIndex: %d", latestIndex);
            return mCursors[mLatestIndex];
        }

        return null;
    }

    public Cursor[] getCursors() {
        return mCursors;
    }

    public Uri getLatestItemCursorToken() {
        // Reflects only the latest getCursorContainsLatestItem call, where -1 means no cursor was
        // chosen.
        if (-1 < mLatestIndex) {
            return mCursorTokens[mLatestIndex];
        } else {
            mLog.w(LOG_TAG, "mLatestIndex: %d is not valid", mLatestIndex);
        }
        return null;
    }
}
