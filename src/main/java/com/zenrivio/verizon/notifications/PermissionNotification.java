package com.zenrivio.verizon.notifications;

import android.content.Context;

import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

/**
 * Asks the user for the phone permission with a notification; a tap opens the app.
 */
public class PermissionNotification extends ReminderNotifier {

    private static final int NOTIFICATION_ID = 50106;

    public PermissionNotification(Context context) {
        super(context, false, QuaveVexIntents.SHOW_MAIN_MENU, NOTIFICATION_ID);
    }

    public void show() {
        postNotification(context.getString(R.string.assistant_phone_permission_title),
                context.getString(R.string.phone_permission_description),
                QuaveVexIntents.SHOW_MAIN_MENU);
    }

    public void cancel() {
        cancelNotification();
    }
}
