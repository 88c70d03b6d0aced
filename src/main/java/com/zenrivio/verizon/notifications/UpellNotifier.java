package com.zenrivio.verizon.notifications;

import android.content.Context;

import com.quavevex.suite.R;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * The EULA-accept reminder: while the EULA is not accepted it asks the user, once a day, to accept
 * it and start the protection. Accepting the EULA cancels the alarm and the notification.
 */
public class UpellNotifier extends ReminderNotifier {

    private static final String TAG = UpellNotifier.class.getSimpleName();
    private static final int NOTIFICATION_ID = 50104;

    public UpellNotifier(Context context) {
        this(context, false);
    }

    public UpellNotifier(Context context, boolean isSystemBooted) {
        super(context, isSystemBooted, QuaveVexIntents.EULA_ACCEPT_NOTIFICATION, NOTIFICATION_ID);
    }

    public void showNotification() {
        postNotification(context.getString(R.string.vzw_eula_accept_ntf_title),
                context.getString(R.string.vzw_eula_accept_ntf_text),
                QuaveVexIntents.SHOW_SPLASH);
    }

    /**
     * The alarm fired: the notification is posted while the EULA is still not accepted and the
     * next alarm set. After a boot (alarms are gone) only the alarm is set again.
     */
    public void execute() {
        if (RegistrationStorage.getInstance(context).isEulaAccepted()) {
            Logger.d(TAG, "EULA accepted, no reminder");
            cancelNotification();
            cancelAlarm();
            return;
        }
        if (!isSystemBooted) {
            showNotification();
        }
        scheduleAlarmAt(System.currentTimeMillis() + REMINDER_INTERVAL_MS);
    }
}
