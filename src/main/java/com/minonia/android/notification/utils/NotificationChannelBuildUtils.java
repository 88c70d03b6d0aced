/*
 * Builds AndroidNotificationChannel objects from an id, a display name and an importance, a new
 * one per call; the class holds no state.
 */
package com.minonia.android.notification.utils;

import androidx.annotation.RestrictTo;

import com.minonia.android.notification.channel.AndroidNotificationChannel;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationChannelBuildUtils {

    public AndroidNotificationChannel getAndroidNotificationChannel(String channelId, CharSequence channelName, int importance) {
        return new AndroidNotificationChannel(channelId, channelName, importance);
    }
}
