/*
 * Checks whether the app may post notifications, wraps a NotificationManager in an
 * AndroidNotificationChannelGroup, and reads a number out of an underscore-separated channel id.
 */
package com.minonia.android.notification.utils;

import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.core.app.NotificationManagerCompat;

import com.minonia.android.notification.channel.AndroidNotificationChannelGroup;
import com.minonia.android.util.Log;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationChannelUtils {
    private static final int APP_NOTIFY_CHANNEL_ID_INDEX = 2;
    private static final String LOG_TAG = "NotificationChannelUtils";
    private static final String NOTIFICATION_CHANNEL_DELIMITER = "_";
    /**
     * Static so that the static getAppNotifyChannelId can log; each constructor call overwrites
     * it, so the last instance built sets the logger for all callers.
     */
    private static Log log;
    private final Context context;

    public NotificationChannelUtils(Context context, Log log) {
        this.context = context;
        NotificationChannelUtils.log = log;
    }

    public boolean areAppNotificationsEnabled() {
        return NotificationManagerCompat.from(this.context).areNotificationsEnabled();
    }

    public AndroidNotificationChannelGroup getAndroidNotificationChannelGroup(NotificationManager manager) {
        return new AndroidNotificationChannelGroup(manager);
    }

    public static int getAppNotifyChannelId(String notificationChannelId) {
        // Splitting "a_b_7" gives [a, b, 7], and index 2 yields 7; "a_b" gives only two parts and
        // falls through to 0; "a_b_x" fails to parse, logs the error and also returns 0.
        String[] channelIdComponents = notificationChannelId.split(NOTIFICATION_CHANNEL_DELIMITER);
        if (APP_NOTIFY_CHANNEL_ID_INDEX < channelIdComponents.length) {
            try {
                return Integer.parseInt(channelIdComponents[APP_NOTIFY_CHANNEL_ID_INDEX]);
            } catch (NumberFormatException e) {
                log.e(LOG_TAG, "getAppNotifyChannelId() NumberFormatException %s", e, new Object[0]);
            }
        }
        return 0;
    }
}
