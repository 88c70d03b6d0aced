package com.minonia.android.notification.buildservice;

import com.minonia.android.notification.channel.NotificationChannel;

/**
 * Interface of notification build service which is invoked when a notification is created.
 *
 */
public interface NotificationBuildService {

    /**
     * This method is used for building UI of the notification.
     *
     * @param notificationBuilder The notification builder of the Android notification.
     * @param id                  The arbitrary unique id of the notification.
     * @param data                Custom data to be utilized by build service implementation (optional).
     * @return The notification builder.
     */
    NotificationBuilder buildNotification(NotificationBuilder notificationBuilder,
                                                   int id,
                                                   Object... data);

    /**
     * This method is used for building the notification channel corresponding to the notification ID.
     *
     * @param notificationChannelBuilder The notification channel builder currently corresponding to the
     *                                   notification ID.
     * @return The notification channel.
     */
    NotificationChannel buildNotificationChannel(NotificationChannelBuilder notificationChannelBuilder);
}
