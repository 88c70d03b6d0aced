package com.zenrivio.verizon.notifications;

import android.content.Context;

import com.quavevex.suite.R;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Reminds the user, once a day from the time the EULA was rejected, to accept it. Accepting the
 * EULA cancels the alarm and the notification.
 */
public class EulaRejectNotifier extends ReminderNotifier {

    private static final String TAG = EulaRejectNotifier.class.getSimpleName();

    public EulaRejectNotifier(Context context) {
        this(context, false);
    }

    public EulaRejectNotifier(Context context, boolean isSystemBooted) {
        super(context, isSystemBooted, QuaveVexIntents.EULA_REJECT_NOTIFICATION,
                context.getResources().getInteger(R.integer.eula_reject_ntf_id));
    }

    /** Sets the alarm one interval after the stored reject time (the next interval when past). */
    public void scheduleAlarm() {
        long rejectTime = StorageSettings.getInstance(context).getEulaRejectTime();
        if (rejectTime == 0) {
            rejectTime = System.currentTimeMillis();
        }
        long next = rejectTime + REMINDER_INTERVAL_MS;
        long now = System.currentTimeMillis();
        while (next <= now) {
            next += REMINDER_INTERVAL_MS;
        }
        scheduleAlarmAt(next);
    }

    /**
     * The alarm fired (or the device booted, which clears alarms): with the EULA still rejected the
     * notification is posted (not after a boot) and the next alarm set; else both are cancelled.
     */
    public void execute() {
        if (RegistrationStorage.getInstance(context).isEulaAccepted()) {
            Logger.d(TAG, "EULA accepted, no reminder");
            cancelAlarm();
            cancelNotification();
            return;
        }
        if (StorageSettings.getInstance(context).getEulaRejectTime() == 0) {
            Logger.d(TAG, "EULA not rejected yet, no reminder");
            return;
        }
        if (!isSystemBooted) {
            postNotification(context.getString(R.string.vzw_eula_reject_ntf_title),
                    context.getString(R.string.vzw_eula_reject_ntf_text),
                    QuaveVexIntents.EULA_REJECT_NOTIFICATION_CLICKED);
        }
        scheduleAlarm();
    }
}
