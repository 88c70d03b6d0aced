package com.zenrivio.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenrivio.vsm.resources.R;

/**
 * Tells the user in the status bar how quarantining an app went.
 */
public final class QuarantineNotifier {

    private static final String CHANNEL_ID = "vsm_quarantine";
    private static final int NOTIFICATION_ID = 0x5161;

    private QuarantineNotifier() {
    }

    public static void notifySuccess(Context context, String appName) {
        show(context, context.getString(R.string.vsm_str_quarantine_success, appName));
    }

    public static void notifyFailure(Context context, String appName) {
        show(context, context.getString(R.string.vsm_str_quarantine_fail, appName));
    }

    private static void show(Context context, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.vsm_str_quarantined_entry_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.vsm_str_quarantined_entry_title))
                .setContentText(text)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
