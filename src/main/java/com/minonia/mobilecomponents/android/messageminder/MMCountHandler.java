/*
 * Caches message counts from MessageManager and refreshes them only when needed. Each call to
 * getMessagesCounts reads two last-sync times and a backup status from SharedPreferences. The
 * cached counts are reused only when all of these hold: the last refresh was under a minute ago,
 * the status is not 1, both sync times equal those recorded at the last refresh, and counts exist.
 * Otherwise MessageManager is queried and the new times are recorded. The constructor seeds the
 * recorded sync times, so the first refresh compares against them.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;

import javax.inject.Singleton;

@Singleton
public class MMCountHandler {

    private static final String LOG_TAG = "MMCountHandler";

    /**
     * Minimum interval between two count queries, unless the backup state changed
     */
    private static final long MIN_INTERVAL_FOR_CHECKING_SERVER = 60000; // 1 minute
    private final MessageManager messageManager;
    @VisibleForTesting
    MessagesCounts mMessagesCounts;
    @VisibleForTesting
    long mLastCheckTimestamp;
    private final Log mLog;
    private final SharedPreferences mSharedPreferences;
    private MmSyncValueMigrationListener mSyncValueMigrationListener;
    private MmConfigurable mmConfigurable;
    private long mLastMMBackupTime;
    private long mLastCallLogsBackupTime;
    
    public MMCountHandler(MmSyncValueMigrationListener syncValueMigrationListener, Log log, MessageManager messageManager, SharedPreferences sharedPreferences, MmConfigurable mmConfigurable) {
        super();
        mLog = log;
        this.messageManager = messageManager;
        mSharedPreferences = sharedPreferences;
        mSyncValueMigrationListener = syncValueMigrationListener;
        this.mmConfigurable = mmConfigurable;
        mLastMMBackupTime = getKeyValue("message_last_sync_key");
        mLastCallLogsBackupTime = getKeyValue("call_logs_last_sync_key");
    }
    
    /**
     * Returns the stored long, or -1 when the key is absent. A ClassCastException means the key
     * holds another type: the migration listener runs and the read is retried. If the retry also
     * fails, the key is removed through mmConfigurable and -1 is returned.
     */
    private long getKeyValue(String key) {
        long value = -1;
        try {
            value = mSharedPreferences.getLong(key, -1);
        } catch (ClassCastException e) {
            //check if need to migrate the values
            mSyncValueMigrationListener.migrateMmsSyncValuesIfNecessary();
            try {
                value = mSharedPreferences.getLong(key, -1);
            } catch (Exception ex) {
                mLog.e(LOG_TAG, "value is not convertible");
                mmConfigurable.removePreference(key);
            }
        }

        return value;
    }
    
    public MessagesCounts getMessagesCounts(){
        long mmLastBackupTime = getKeyValue("message_last_sync_key");
        long callLogsLastBackupTime = getKeyValue("call_logs_last_sync_key");
        int mmBackupStatus = mSharedPreferences.getInt("mm_backup_status", -1);
        // Example: last refresh 30 s ago, status 0, unchanged sync times and cached counts, so the
        // cached result is returned. At 61 s, or with status 1, a new query is made. Math.abs
        // means a clock set back by more than a minute also forces a refresh.
        if( (MIN_INTERVAL_FOR_CHECKING_SERVER > Math.abs(System.currentTimeMillis() - mLastCheckTimestamp)) &&
                     (1 != mmBackupStatus) && (mmLastBackupTime == mLastMMBackupTime) &&
                     (callLogsLastBackupTime == mLastCallLogsBackupTime) && null != mMessagesCounts)
        {
            mLog.d(LOG_TAG, "not updated, return last, mmBackupStatus: %d, mmTime: %d, callLogsTime: %d", mmBackupStatus, mmLastBackupTime, callLogsLastBackupTime );
        }
        else {
            // The counts, the two sync times and the check time are updated together, so the next
            // call compares against the values behind these counts.
            mMessagesCounts = messageManager.getMessagesCounts();
            mLastMMBackupTime = mmLastBackupTime;
            mLastCallLogsBackupTime = callLogsLastBackupTime;
            mLastCheckTimestamp = System.currentTimeMillis();
            mLog.d(LOG_TAG, "updated value,  mmBackupStatus: %d, mmTime: %d, callLogsTime: %d", mmBackupStatus, mmLastBackupTime, callLogsLastBackupTime );
        }

        return mMessagesCounts;
    }
}
