package com.zenrivio.verizon.notifications;

import android.content.Context;

import com.quavevex.suite.R;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * "Remind me later" on the catalog screen: one interval later the user is reminded to register;
 * once the device is activated no reminder is shown.
 */
public class RemindMeLaterNotifier extends ReminderNotifier {

    private static final String TAG = RemindMeLaterNotifier.class.getSimpleName();
    private static final int NOTIFICATION_ID = 50105;
    private static final String PREFS = "vzw_remind_me_later";
    private static final String KEY_PENDING = "pending";

    public RemindMeLaterNotifier(Context context) {
        this(context, false);
    }

    public RemindMeLaterNotifier(Context context, boolean isSystemBooted) {
        super(context, isSystemBooted, QuaveVexIntents.REMIND_ME_LATER_NOTIFICATION, NOTIFICATION_ID);
    }

    private void setPending(boolean pending) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PENDING, pending).apply();
    }

    private boolean isPending() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PENDING, false);
    }

    /** Sets the reminder one interval from now. */
    public void schedule() {
        setPending(true);
        scheduleAlarmAt(System.currentTimeMillis() + REMINDER_INTERVAL_MS);
    }

    /** Posts the reminder now (a pending alarm stays). */
    public void show() {
        postNotification(context.getString(R.string.ws_registration_reminder_title),
                context.getString(R.string.ws_registration_reminder_text),
                QuaveVexIntents.REMIND_ME_LATER_NOTIFICATION_CLICKED);
    }

    /**
     * The alarm fired: the reminder is posted unless the device got activated meanwhile. After a
     * boot a pending reminder's alarm is set again.
     */
    public void execute() {
        if (!isPending()) {
            return;
        }
        if (RegistrationStorage.getInstance(context).isActivated()) {
            Logger.d(TAG, "Activated, no reminder");
            setPending(false);
            cancelAlarm();
            cancelNotification();
            return;
        }
        if (isSystemBooted) {
            scheduleAlarmAt(System.currentTimeMillis() + REMINDER_INTERVAL_MS);
        } else {
            setPending(false);
            show();
        }
    }
}
