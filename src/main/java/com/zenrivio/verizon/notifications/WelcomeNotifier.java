package com.zenrivio.verizon.notifications;

import android.content.Context;

import com.ixsarix.utils.QuaveVexIntents;

/**
 * The reminder to finish the welcome (EULA) screen; once the welcome screen is done it is
 * cancelled.
 */
public class WelcomeNotifier extends ReminderNotifier {

    private static final int NOTIFICATION_ID = 50101;

    public WelcomeNotifier(Context context) {
        super(context, false, QuaveVexIntents.SHOW_WELCOME, NOTIFICATION_ID);
    }

    /** Removes the reminder and its pending alarm. */
    @Override
    public void cancelNotification() {
        super.cancelNotification();
        cancelAlarm();
    }
}
