package com.zenrivio.notificationtray;

import android.app.PendingIntent;

/**
 * One notification of the {@link NotificationModel}: its id, priority and type, its texts, what
 * the system tray shows for it and what a tap on it opens.
 */
public class NotificationItem {

    /** The notification's id; 0 lets the model give it a new one. */
    public int id;

    /** Higher numbers are more important. */
    public int priority;

    public int type;

    public String title;

    public String message;

    /** What the system tray shows; null shows the title and message with the app's icon. */
    public NotificationContent content;

    /** Opened when the notification is tapped; null opens nothing. */
    public PendingIntent contentIntent;
}
