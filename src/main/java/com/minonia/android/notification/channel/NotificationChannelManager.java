/*
 * Fronts the library's channel handling. It asks NotificationChannelUtils once, at construction,
 * for the NotificationChannelGroup built on the given NotificationManager, then forwards channel
 * calls to that group. The app-wide notifications switch comes from NotificationChannelUtils
 * instead, and isBlocked combines both sources.
 */
package com.minonia.android.notification.channel;

import android.app.NotificationManager;

import androidx.annotation.RestrictTo;

import com.minonia.android.notification.utils.NotificationChannelUtils;

import java.util.List;

/**
 * A wrapper for the Android Notification Manager.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationChannelManager {

    private static final String LOG_TAG = "NotificationChannelManager";

    private final NotificationChannelUtils notificationChannelUtils;

    private final NotificationChannelGroup notificationChannelGroup;

    /**
     * notificationChannelUtils must be non-null because it is dereferenced here. The group it
     * returns is kept for the manager's lifetime.
     */
    public NotificationChannelManager(final NotificationManager notificationManager, final NotificationChannelUtils notificationChannelUtils) {
        this.notificationChannelUtils = notificationChannelUtils;
        this.notificationChannelGroup = notificationChannelUtils.getAndroidNotificationChannelGroup(notificationManager);
    }

    public boolean areAppNotificationsEnabled() {
        return notificationChannelUtils.areAppNotificationsEnabled();
    }

    public void createNotificationChannel(final NotificationChannel notificationChannel) {
        notificationChannelGroup.createNotificationChannel(notificationChannel);
    }

    public void deleteAllNotificationChannels() {
        notificationChannelGroup.deleteAllNotificationChannels();
    }

    public void deleteNotificationChannel(int notifyChannelId) {
        notificationChannelGroup.deleteNotificationChannel(notifyChannelId);
    }

    public void disableNotificationChannel(int notifyChannelId) {
        notificationChannelGroup.disableNotificationChannel(notifyChannelId);
    }

    public void enableNotificationChannel(int notifyChannelId) {
        notificationChannelGroup.enableNotificationChannel(notifyChannelId);
    }

    public NotificationChannel getNotificationChannel(int notifyChannelId) {
        return notificationChannelGroup.getNotificationChannel(notifyChannelId);
    }

    public List<NotificationChannel> getNotificationChannels() {
        return notificationChannelGroup.getNotificationChannels();
    }

    /**
     * If notifications are disabled app-wide, this returns true for any id, even one with no
     * channel, and no channel scan runs. Only when they are enabled does the channel's own state
     * decide, and an unknown id then gives false.
     */
    public boolean isBlocked(final int notifyChannelId) {
        // Condition is "short circuited"
        return !areAppNotificationsEnabled() || notificationChannelGroup.isBlocked(notifyChannelId);
    }

}
