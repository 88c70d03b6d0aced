package com.zenrivio.verizon.notifications;

import android.content.Context;
import android.text.TextUtils;

import com.quavevex.suite.R;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Tells the user that the protection runs in its grace period (after the trial or subscription
 * ended); the licence state itself is not changed here.
 */
public class GracePeriodNotifier extends ReminderNotifier {

    private static final String TAG = GracePeriodNotifier.class.getSimpleName();
    private static final int NOTIFICATION_ID = 50103;

    public GracePeriodNotifier(Context context) {
        super(context, false, QuaveVexIntents.POST_TRIAL_EXPIRY_NOTIFICATION, NOTIFICATION_ID);
    }

    public void sendNotification() {
        postNotification(context.getString(R.string.vzw_grace_period_ntf_title),
                context.getString(R.string.vzw_grace_period_ntf_text),
                QuaveVexIntents.GRACE_PERIOD_NOTIFICATION_CLICKED);
    }

    /** Trial-expiry alarm or boot: notifies only while a grace period has started. */
    public void execute() {
        String graceStart = StorageSettings.getInstance(context).getGracePeriodStartDate();
        Logger.d(TAG, "Grace period start: " + graceStart);
        if (!TextUtils.isEmpty(graceStart)) {
            sendNotification();
        }
    }
}
