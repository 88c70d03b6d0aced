/*
 * Reads a media item's DATE_TAKEN, DATE_ADDED and DATE_MODIFIED columns from Android's MediaStore
 * and returns the smallest positive one in milliseconds. Under scoped external storage it queries
 * the item's content uri directly; otherwise it searches the video or image table by file path.
 * When no positive date is found it throws, and DateHelper catches that and treats it as no date.
 */
package com.bridato.syncdrive.android.model.timeline;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps no state between calls besides the injected resolver and log.
 */
@Singleton
public class MediaStoreDateHelper {

    private static final String TAG = "MediaStoreDateHelper";

    private final ContentResolver mContentResolver;
    private final Log mLog;

    @Inject
    public MediaStoreDateHelper(ContentResolver contentResolver, Log log) {
        mContentResolver = contentResolver;
        mLog = log;
    }

    /**
     * Builds the selection "<dataColumn>=?" and binds the path as its argument, so the path is not
     * placed into the SQL text.
     */
    private Cursor queryMediaCursorByPath(String dataColumn, Uri contentUri, String path) {
        StringBuilder selection = new StringBuilder();
        selection.append(dataColumn);
        selection.append("=?");

        return mContentResolver.query(contentUri, getProjection(),
                selection.toString(), new String[]{path}, null);
    }

    public boolean isExternalStorageScoped() {
        return MediaStoreHelper.Companion.isExternalStorageScoped();
    }

    /**
     * Order matters: findEarliestValidDateForMedia treats column index 0 as milliseconds and
     * scales the others from seconds, so DATE_TAKEN must stay first.
     */
    private String[] getProjection() {
        return new String[]{
                MediaStore.MediaColumns.DATE_TAKEN,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DATE_MODIFIED};
    }

    public long findEarliestValidDateForMedia(String path, Uri uri, boolean video) {
        long minDateLong = 0L;
        Cursor cursor = null;
        try {
            // On this branch the uri alone identifies the row, so no selection is given and the
            // path is not used.
            if (isExternalStorageScoped()) {
                cursor = mContentResolver.query(uri, getProjection(),
                        null, null, null);
            } else {
                // The path is matched against the DATA column of the external video or image
                // table, chosen by the video flag.
                if (video) {
                    cursor = queryMediaCursorByPath(MediaStore.Video.VideoColumns.DATA,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
                } else {
                    cursor = queryMediaCursorByPath(MediaStore.Images.ImageColumns.DATA,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
                }
            }
            // Only the first matching row is read. A null or empty cursor leaves minDateLong at 0,
            // which leads to the exception below.
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getColumnCount();
                for (int i = 0; i < count; i++) {
                    try {
                        // date taken is in milliseconds, the other columns are in seconds
                        long timestamp = cursor.getLong(i);
                        if (0 == i) {
                            timestamp *= 1;
                        } else {
                            // Example: a DATE_ADDED of 1600000000 seconds becomes 1600000000000
                            // ms, comparable with DATE_TAKEN.
                            timestamp *= 1000;
                        }
                        // Zero or negative values, such as an unset column, are skipped. The first
                        // positive value seeds the minimum because 0 means "none yet".
                        if (0L < timestamp) {
                            if ((0L == minDateLong)) {
                                minDateLong = timestamp;
                            } else {
                                minDateLong = Math.min(minDateLong, timestamp);
                            }
                        }
                    } catch (Exception e) {
                        // A column that cannot be read as a long is logged and skipped, leaving
                        // the other columns to decide.
                        mLog.e(TAG, "Failed to parse timestamp", e);
                    }
                }
            }
        } catch (Exception e) {
            // Query failures are logged and fall through to the not-found check below, so they
            // also end in IllegalArgumentException.
            mLog.e(TAG, "Failed to findEarliestValidDateForVideo", e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    mLog.e(TAG, "Failed to close cursor", e);
                }
            }
        }

        if (0L >= minDateLong) {
            mLog.d(TAG, "Date not found");
            throw new IllegalArgumentException("No valid date found");
        }

        mLog.d(TAG, "Date found");
        return minDateLong;
    }

}
