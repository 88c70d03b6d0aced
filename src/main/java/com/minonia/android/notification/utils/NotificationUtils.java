/*
 * A singleton that holds the Context and Log and hands out the notification helpers built on them.
 * Each getter constructs a new object on every call, so callers keep what they receive rather than
 * expecting a shared instance. The builder getters feed in a fresh utility object from a sibling
 * getter, and the channel helpers get the context's Resources or the stored log.
 */
package com.minonia.android.notification.utils;

import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.RestrictTo;

import com.minonia.android.notification.buildservice.NotificationBuilder;
import com.minonia.android.notification.buildservice.NotificationChannelBuilder;
import com.minonia.android.notification.channel.NotificationChannelManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationUtils {
    private final Context context;
    private final Log log;

    @Inject
    public NotificationUtils(Context context, Log log) {
        this.context = context;
        this.log = log;
    }

    public NotificationBuildUtils getNotificationBuildUtils() {
        return new NotificationBuildUtils(this.context);
    }

    public NotificationBuilder getNotificationBuilder() {
        return new NotificationBuilder(getNotificationBuildUtils());
    }

    public NotificationChannelBuildUtils getNotificationChannelBuildUtils() {
        return new NotificationChannelBuildUtils();
    }

    /**
     * channelId is passed straight through, and the Resources are read from the held Context each
     * time this method is called.
     */
    public NotificationChannelBuilder getNotificationChannelBuilder(int channelId) {
        return new NotificationChannelBuilder(channelId, getNotificationChannelBuildUtils(), this.context.getResources());
    }

    public NotificationChannelManager getNotificationChannelManager(NotificationManager notificationManager) {
        return new NotificationChannelManager(notificationManager, getNotificationChannelUtils());
    }

    public NotificationChannelUtils getNotificationChannelUtils() {
        return new NotificationChannelUtils(this.context, this.log);
    }
}
