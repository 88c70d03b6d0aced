package com.ixsarix.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zenrivio.notificationtray.NotificationChannelManager;

/**
 * Prepares the notification tray of the suite: from Android 8 its notifications need their
 * channel, which is created here once.
 */
public final class NotificationSetup {

    private NotificationSetup() {
    }

    public static void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(NotificationChannelManager.getInstance(context).getChannel());
        }
    }
}
