package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps track of when the local documents were last scanned.
 */
@Singleton
public class LocalDocumentsHandler {
    private static final String LAST_SCANNING_TIME = "last_scanning_time";
    private static final String LOG_TAG = "LocalDocumentsHandler";

    private final Log mLog;
    private final SharedPreferences mSharedPreferences;

    private long mLastScanningTimestamp;

    @Inject
    public LocalDocumentsHandler(final Log log,
                                 final Context context) {
        mLog = log;
        mSharedPreferences = context.getSharedPreferences(LOG_TAG, Context.MODE_PRIVATE);
        // -1 stands for "never scanned", both when no value is stored and when the stored time
        // lies in the future.
        mLastScanningTimestamp = mSharedPreferences.getLong(LAST_SCANNING_TIME, -1);
        // a stored time in the future is not trusted
        if(System.currentTimeMillis() < mLastScanningTimestamp){
            // Resetting a future timestamp keeps a changed device clock from holding back the next
            // scan forever.
            mLastScanningTimestamp = -1;
        }
    }

    /**
     *  records the current time as the last scanning time
     *
     * @return always false
     */
    public synchronized boolean hasDocumentsNotBackedUp(){
        try {
            // The field is updated first, so it keeps the new time even if the write to
            // preferences throws.
            mLastScanningTimestamp = System.currentTimeMillis();
            // apply() writes asynchronously, so a crash right after this call may lose the stored
            // time.
            mSharedPreferences.edit().putLong(LAST_SCANNING_TIME, mLastScanningTimestamp).apply();
        } catch (SecurityException e) {
            mLog.e(LOG_TAG, "exc: %s", e);
        }
        return false;
    }
}
