package com.zenrivio.notificationtray;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zenrivio.android.logging.Logger;

/**
 * Shows notifications in the system tray, on the app's default channel.
 */
public final class NotificationTray {

    private static final String TAG = "NotificationTray";

    /** Id of the informational notification; each new one replaces the last. */
    private static final int INFO_ID = 99999;

    private static NotificationTray sInstance;

    private final Context mContext;

    private NotificationTray(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NotificationTray getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationTray(context);
        }
        return sInstance;
    }

    /** Shows the item in the system tray under its id (replacing one shown with the same id). */
    public void show(NotificationItem item) {
        String title = item.title;
        CharSequence text = item.message;
        int icon = mContext.getApplicationInfo().icon;
        if (item.content != null) {
            if (item.content.icon != 0) {
                icon = item.content.icon;
            }
            if (item.content.title != null) {
                title = item.content.title.toString();
            }
            if (item.content.text != null) {
                text = item.content.text;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(NotificationChannelManager.getInstance(mContext).getChannel());
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NotificationChannelManager.DEFAULT_CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (item.contentIntent != null) {
            builder.setContentIntent(item.contentIntent);
        }
        try {
            NotificationManagerCompat.from(mContext).notify(item.id, builder.build());
        } catch (SecurityException e) {
            Logger.warn(TAG, "notification " + item.id + " not shown: " + e.getMessage());
        }
    }

    /** Shows an informational text with the given priority (not kept in the notification model). */
    public void showInfo(int priority, String text) {
        NotificationItem item = new NotificationItem();
        item.id = INFO_ID;
        item.priority = priority;
        item.title = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
        item.message = text;
        show(item);
    }
}
