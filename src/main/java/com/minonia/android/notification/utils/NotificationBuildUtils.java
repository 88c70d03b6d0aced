/*
 * Hands out fresh Android notification builders and style objects tied to the held Context, one
 * new object per call with nothing cached. The Notification methods use framework classes, which
 * exist only on API levels that define them, while the NotificationCompat methods use the androidx
 * equivalents. The picture and text style methods fill the style in one chained call, so callers
 * get it back ready to attach to a builder.
 */
package com.minonia.android.notification.utils;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.session.MediaSession;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.app.NotificationCompat;

import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationBuildUtils {
    /**
     * Context passed to both builder constructors; the class keeps no other state.
     */
    private final Context context;

    public NotificationBuildUtils(Context context) {
        this.context = context;
    }

    public Notification.Builder getAndroidNotificationBuilder() {
        return new Notification.Builder(context);
    }

    public NotificationCompat.Builder getAndroidNotificationCompatBuilder() {
        return new NotificationCompat.Builder(context);
    }

    @NonNull
    @ExcludeNotGeneratedFromCodeCoverage
    public Notification.BigPictureStyle getBigPictureStyle() {
        return new Notification.BigPictureStyle();
    }

    /**
     * The token links the style to a MediaSession so the system can show that session's playback
     * controls.
     */
    public Notification.MediaStyle getMediaStyle(MediaSession.Token sessionToken) {
        return new Notification.MediaStyle().setMediaSession(sessionToken);
    }

    public NotificationCompat.DecoratedCustomViewStyle getNotificationCompatDecoration() {
        return new NotificationCompat.DecoratedCustomViewStyle();
    }

    public NotificationCompat.BigPictureStyle getNotificationCompatPictureStyle(Bitmap bitmap, CharSequence summaryText) {
        return new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(summaryText);
    }

    /**
     * Same as the two-argument form plus bigLargeIcon, which sets the large icon used while the
     * notification is expanded.
     */
    public NotificationCompat.BigPictureStyle getNotificationCompatPictureStyle(Bitmap bitmap, Bitmap bitmapLarge, CharSequence summaryText) {
        return new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(bitmapLarge).setSummaryText(summaryText);
    }

    public NotificationCompat.BigTextStyle getNotificationCompatTextStyle(CharSequence bigText) {
        return new NotificationCompat.BigTextStyle().bigText(bigText);
    }

    public Notification.DecoratedCustomViewStyle getNotificationDecoration() {
        return new Notification.DecoratedCustomViewStyle();
    }

    /**
     * Starts from getBigPictureStyle rather than calling a constructor directly, so replacing that
     * one method also changes what both getNotificationPictureStyle overloads return.
     */
    public Notification.BigPictureStyle getNotificationPictureStyle(Bitmap bitmap, CharSequence summaryText) {
        return getBigPictureStyle().bigPicture(bitmap).setSummaryText(summaryText);
    }

    public Notification.BigPictureStyle getNotificationPictureStyle(Bitmap bitmap, Bitmap bitmapLarge, CharSequence summaryText) {
        return getBigPictureStyle().bigPicture(bitmap).bigLargeIcon(bitmapLarge).setSummaryText(summaryText);
    }

    public Notification.BigTextStyle getNotificationTextStyle(CharSequence bigText) {
        return new Notification.BigTextStyle().bigText(bigText);
    }
}
