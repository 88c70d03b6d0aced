package com.zenrivio.notificationtray;

/**
 * What a tray notification shows: its icon, title and text.
 */
public class NotificationContent {

    public final int icon;
    public final CharSequence title;
    public final CharSequence text;

    public NotificationContent(int icon, CharSequence title, CharSequence text) {
        this.icon = icon;
        this.title = title;
        this.text = text;
    }
}
