/*
 * Fallback build service that gives notifications a minimal look and a silent channel.
 * buildNotification ignores the id and extras and only sets the default small icon, ongoing and
 * minimum priority on the builder it is given. buildNotificationChannel reads its name and
 * description from string resources and sets IMPORTANCE_NONE. The context is used only for those
 * resource lookups.
 */
package com.minonia.android.notification.buildservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.minonia.android.notification.R;
import com.minonia.android.notification.channel.NotificationChannel;

import javax.inject.Inject;

public class DefaultNotificationBuildService implements NotificationBuildService {
    private final Context context;

    @Inject
    public DefaultNotificationBuildService(Context context) {
        this.context = context;
    }

    @Override
    public NotificationBuilder buildNotification(NotificationBuilder notificationBuilder, int id, Object... customNotificationExtras) {
        // Ongoing notifications cannot be swiped away by the user. PRIORITY_MIN ranks it lowest
        // where priority rather than channel importance applies.
        notificationBuilder.setSmallIcon(R.drawable.ic_android_notification_icon)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MIN);
        return notificationBuilder;
    }

    @Override
    public NotificationChannel buildNotificationChannel(NotificationChannelBuilder notificationChannelBuilder) {
        // Only name, importance and description change here. Every other channel setting keeps the
        // builder's defaults, such as the default sound and a shown badge.
        return notificationChannelBuilder.setChannelName(context.getResources().getString(R.string.notification_default_channel_name))
                .setImportance(NotificationManager.IMPORTANCE_NONE)
                .setDescription(context.getResources().getString(R.string.notification_default_desc))
                .build();
    }
}
