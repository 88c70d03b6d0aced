/*
 * Manages channels through the platform NotificationManager and hands them out as
 * AndroidNotificationChannel wrappers. getNotificationChannels re-reads the manager's channel list
 * on each call and wraps each entry. The lookup, delete and blocked methods scan that fresh list
 * by each wrapper's integer id. Nothing is cached between calls.
 */
package com.minonia.android.notification.channel;

import android.app.NotificationManager;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AndroidNotificationChannelGroup implements NotificationChannelGroup {

    private static final String LOG_TAG = "AndroidNotificationChannelGroup";

    private final NotificationManager androidNotificationManager;

    public AndroidNotificationChannelGroup(final NotificationManager notificationManager) {
        this.androidNotificationManager = notificationManager;
    }

    @Override
    public void createNotificationChannel(final NotificationChannel notificationChannel) {
        // A null channel is ignored. Otherwise its getNotificationChannel() must return an
        // android.app.NotificationChannel, or the cast throws ClassCastException.
        if (notificationChannel != null) {
            androidNotificationManager.createNotificationChannel((android.app.NotificationChannel) notificationChannel.getNotificationChannel());
        }
    }

    @Override
    public void deleteAllNotificationChannels() {
        // The loop walks a list built before the first delete, so the deletions do not disturb it;
        // with no channels, nothing is deleted.
        for (NotificationChannel notificationChannel : getNotificationChannels()) {
            androidNotificationManager.deleteNotificationChannel(notificationChannel.getId());
        }
    }

    @Override
    public void deleteNotificationChannel(int notifyChannelId) {
        // An unknown id does nothing, because the lookup returns null. Deletion then goes by the
        // channel's string id.
        NotificationChannel notificationChannel = getNotificationChannel(notifyChannelId);
        if (notificationChannel != null) {
            androidNotificationManager.deleteNotificationChannel(notificationChannel.getId());
        }
    }

    @Override
    public void disableNotificationChannel(int notifyChannelId) {
        // Do not support this functionality for now
    }

    @Override
    public void enableNotificationChannel(int notifyChannelId) {
        // Do not support this functionality for now
    }

    @Override
    public NotificationChannel getNotificationChannel(final int notifyChannelId) {
        // Linear scan in the manager's order. If two channels map to the same integer id, the
        // first one found is returned.
        for (NotificationChannel notificationChannel : getNotificationChannels()) {
            if (notificationChannel.getAppNotifyChannelId() == notifyChannelId) {
                // A matching channel has been found
                return notificationChannel;
            }
        }
        // No matching channel has been found
        return null;
    }

    /**
     * The only place in this class that turns a platform channel into a wrapper;
     * getNotificationChannels calls it for each entry.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public NotificationChannel getNotificationChannel(final android.app.NotificationChannel notificationChannel) {
        return new AndroidNotificationChannel(notificationChannel);
    }

    @Override
    public List<NotificationChannel> getNotificationChannels() {
        final List<NotificationChannel> notificationChannels = new ArrayList<>();
        for (android.app.NotificationChannel notificationChannel: androidNotificationManager.getNotificationChannels()) {
            notificationChannels.add(getNotificationChannel(notificationChannel));
        }
        return notificationChannels;
    }

    @Override
    public boolean isBlocked(int notifyChannelId) {
        NotificationChannel notificationChannel = getNotificationChannel(notifyChannelId);
        // An id with no matching channel is reported as not blocked.
        return notificationChannel != null && notificationChannel.isBlocked();
    }

}
