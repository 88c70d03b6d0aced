package com.zenrivio.notificationtray;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's default notification channel ("default"), named after the app; notifications that
 * have no channel of their own are posted on it.
 */
public final class NotificationChannelManager {

    public static final String DEFAULT_CHANNEL_ID = "default";

    private static NotificationChannelManager instance;

    private final Context context;

    private NotificationChannelManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NotificationChannelManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationChannelManager(context);
        }
        return instance;
    }

    /** The default channel, to be passed to NotificationManager.createNotificationChannel. */
    public NotificationChannel getChannel() {
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return new NotificationChannel(DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
