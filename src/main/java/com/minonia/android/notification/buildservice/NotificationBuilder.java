/*
 * Wraps a platform Notification.Builder, taken from NotificationBuildUtils, behind chainable
 * setters that return this. Most setters forward straight to the platform builder. The style
 * setters first obtain a Style object from NotificationBuildUtils. Flags are handled differently:
 * setFlags only records them, and build ORs them into the finished Notification. Every style
 * setter calls the platform setStyle, so the last one called wins.
 */
package com.minonia.android.notification.buildservice;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.widget.RemoteViews;

import com.minonia.android.notification.utils.NotificationBuildUtils;

public class NotificationBuilder {

    /**
     * Re-exposes these platform values so callers can pass visibility and priority without
     * referring to Notification.
     */
    public static final int VISIBILITY_PUBLIC = Notification.VISIBILITY_PUBLIC;
    public static final int PRIORITY_MAX = Notification.PRIORITY_MAX;

    private final NotificationBuildUtils notificationBuildUtils;
    private final Notification.Builder notificationBuilder;
    /**
     * Kept outside the platform builder and applied only in build. The default of zero adds no
     * flags.
     */
    private int flags;

    public NotificationBuilder(NotificationBuildUtils notificationBuildUtils) {
        this.notificationBuildUtils = notificationBuildUtils;
        // The platform builder is obtained once, here. Every later setter changes this same
        // instance, so one NotificationBuilder describes one notification.
        this.notificationBuilder = this.notificationBuildUtils.getAndroidNotificationBuilder();
    }

    public NotificationBuilder setStyle(CharSequence bigText) {
        Notification.Style style = notificationBuildUtils.getNotificationTextStyle(bigText);
        notificationBuilder.setStyle(style);
        return this;
    }

    /**
     * The bitmap comes first and the text second in this utility call, the reverse of this
     * method's parameter order.
     */
    public NotificationBuilder setStyle(CharSequence bigText, Bitmap defaultLargeIcon) {
        Notification.Style style = notificationBuildUtils.getNotificationPictureStyle(
                defaultLargeIcon,
                bigText);
        notificationBuilder.setStyle(style);
        return this;
    }

    /**
     * Picks the utility overload that takes separate collapsed and expanded images. Neither image
     * is checked for null here.
     */
    public NotificationBuilder setStyle(CharSequence bigText, Bitmap collapsedBackgroundImage, Bitmap expandedBackgroundImage) {
        Notification.Style style = notificationBuildUtils.getNotificationPictureStyle(
                collapsedBackgroundImage,
                expandedBackgroundImage,
                bigText);
        notificationBuilder.setStyle(style);
        return this;
    }

    public NotificationBuilder setMediaStyle(MediaSession.Token token) {
        Notification.Style style = notificationBuildUtils.getMediaStyle(token);
        notificationBuilder.setStyle(style);
        return this;
    }

    /**
     * The decorated style frames the RemoteViews given to setCustomContentView and
     * setCustomBigContentView with the standard header and actions.
     */
    public NotificationBuilder setCustomStyle() {
        Notification.DecoratedCustomViewStyle decoratedCustomViewStyle = notificationBuildUtils.getNotificationDecoration();
        notificationBuilder.setStyle(decoratedCustomViewStyle);
        return this;
    }

    public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
        notificationBuilder.addAction(icon, title, intent);
        return this;
    }

    /**
     * OR adds to the flags the platform builder set instead of replacing them. For example,
     * platform flags 0x08 with stored flags 0x02 give 0x0A. Each call produces a new Notification,
     * so calling setFlags later does not change one already returned.
     */
    public Notification build() {
        Notification notification = notificationBuilder.build();
        notification.flags |= flags;
        return notification;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        notificationBuilder.setAutoCancel(autoCancel);
        return this;
    }

    public NotificationBuilder setChannelId(String channelId) {
        notificationBuilder.setChannelId(channelId);
        return this;
    }

    public NotificationBuilder setContent(RemoteViews views) {
        notificationBuilder.setContent(views);
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        notificationBuilder.setContentIntent(intent);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        notificationBuilder.setContentText(text);
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        notificationBuilder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setCustomBigContentView(RemoteViews contentView) {
        notificationBuilder.setCustomBigContentView(contentView);
        return this;
    }

    public NotificationBuilder setCustomContentView(RemoteViews contentView) {
        notificationBuilder.setCustomContentView(contentView);
        return this;
    }

    public NotificationBuilder setDefaults(int defaults) {
        notificationBuilder.setDefaults(defaults);
        return this;
    }

    public NotificationBuilder setDeleteIntent(PendingIntent intent) {
        notificationBuilder.setDeleteIntent(intent);
        return this;
    }

    /**
     * Replaces rather than combines: setFlags(0x02) followed by setFlags(0x10) leaves only 0x10.
     * The value reaches the notification only in build.
     */
    public NotificationBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public NotificationBuilder setGroup(String groupKey) {
        notificationBuilder.setGroup(groupKey);
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        notificationBuilder.setLargeIcon(icon);
        return this;
    }

    public NotificationBuilder setNumber(int number) {
        notificationBuilder.setNumber(number);
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        notificationBuilder.setOngoing(ongoing);
        return this;
    }

    public NotificationBuilder setPriority(int priority) {
        notificationBuilder.setPriority(priority);
        return this;
    }

    public NotificationBuilder setShowWhen(boolean showWhen) {
        notificationBuilder.setShowWhen(showWhen);
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        notificationBuilder.setSmallIcon(icon);
        return this;
    }

    public NotificationBuilder setTicker(CharSequence ticker) {
        notificationBuilder.setTicker(ticker);
        return this;
    }

    public NotificationBuilder setVisibility(int visibility) {
        notificationBuilder.setVisibility(visibility);
        return this;
    }

    /**
     * The parameter is a primitive long. A Long argument is unboxed at the call site, and a null
     * one throws NullPointerException.
     */
    public NotificationBuilder setWhen(long when) {
        notificationBuilder.setWhen(when);
        return this;
    }
}
