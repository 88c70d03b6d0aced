package com.minonia.android.notification.channel;

import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * Provides a consistent interface for handling Android Notification Channels.
 *
 * @see android.app.NotificationManager
 * @see android.app.NotificationChannel
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface NotificationChannelGroup {

    /**
     * Creates a Notification Channel, and adds it to the Android Notification Manager.
     *
     * @param notificationChannel Android Notification Channel object
     */
    void createNotificationChannel(NotificationChannel notificationChannel);

    /**
     * Delete all Android Notification Channels. See {@link android.app.NotificationManager}.
     */
    void deleteAllNotificationChannels();

    /**
     * Delete an Android Notification Channel by #id. See {@link android.app.NotificationManager}.
     *
     * @param notifyChannelId ID of Android Notification Channel object.
     */
    void deleteNotificationChannel(int notifyChannelId);

    /**
     * Disable an Android Notification Channel by #id.
     *
     * @param notifyChannelId ID of Android Notification Channel object
     */
    void disableNotificationChannel(int notifyChannelId);

    /**
     * Enable an Android Notification Channel by #id.
     *
     * @param notifyChannelId ID of Android Notification Channel object
     */
    void enableNotificationChannel(int notifyChannelId);

    /**
     * Return Android Notification Channel object by #id.
     *
     * @param notifyChannelId ID of Android Notification Channel object
     * @return Android Notification Channel object
     */
    NotificationChannel getNotificationChannel(int notifyChannelId);

    /**
     * Provides Android Notification Channels of the package.
     *
     * @return Android Notification Channels associated with the interface
     */
    List<NotificationChannel> getNotificationChannels();

    /**
     * Check if Android Notification Channel with given #id is blocked.
     *
     * @param notifyChannelId ID of Android Notification Channel object
     * @return <code>true</code> Android Notification Channel is blocked
     */
    boolean isBlocked(int notifyChannelId);

}
