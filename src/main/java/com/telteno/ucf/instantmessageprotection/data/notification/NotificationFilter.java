/*
 * Reads StatusBarNotification objects: decides whether one is a messaging notification or ongoing,
 * and extracts a non-null sender key and message body from it.
 */
package com.telteno.ucf.instantmessageprotection.data.notification;

import android.service.notification.StatusBarNotification;

import org.jetbrains.annotations.NotNull;

public interface NotificationFilter {
    boolean isMessagingNotification(@NotNull StatusBarNotification notification);
    @NotNull String getSenderKey(@NotNull StatusBarNotification notification);
    @NotNull String getMessageBody(@NotNull StatusBarNotification notification);
    boolean isOngoing(@NotNull StatusBarNotification notification);
}
