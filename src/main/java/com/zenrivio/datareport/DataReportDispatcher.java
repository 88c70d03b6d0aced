package com.zenrivio.datareport;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Handles the data report broadcasts. On the batch trigger the pending batch is released, only
 * while the user's data consent stands.
 *
 * Plain stand-in for the upload: the data report partner service is not rebuilt, so a released
 * batch is recorded (time and count of batches) in the data monetization settings instead of sent.
 */
public class DataReportDispatcher {

    private static final String TAG = "DataReportDispatcher";
    static final String KEY_LAST_BATCH_TIME = "data_report_last_batch_time";
    static final String KEY_BATCH_COUNT = "data_report_batch_count";

    private static DataReportDispatcher sInstance;

    private final Context mContext;

    private DataReportDispatcher(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DataReportDispatcher getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataReportDispatcher(context);
        }
        return sInstance;
    }

    public void dispatch(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (!QuaveVexIntents.DATA_MONETIZATION_TRIGGER_BATCH_SCHEDULER.toString().equals(action)) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "ignored: " + action);
            }
            return;
        }
        if (!ConsentChecker.isAccepted(context)) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "no consent, batch dropped");
            }
            return;
        }
        DataMonetizationSettings.putString(mContext, KEY_LAST_BATCH_TIME,
                String.valueOf(System.currentTimeMillis()));
        DataMonetizationSettings.putInt(mContext, KEY_BATCH_COUNT,
                DataMonetizationSettings.getInt(mContext, KEY_BATCH_COUNT, 0) + 1);
    }
}
