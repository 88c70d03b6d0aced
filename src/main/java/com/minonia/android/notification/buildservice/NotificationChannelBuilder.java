/*
 * Holds channel settings in fields with defaults and turns them into a channel object only in
 * build. The constructor derives the channel id from the notification id. It also presets the
 * name, low importance, public lockscreen visibility, the default notification sound with default
 * audio attributes, and a shown badge. All other fields start at Java defaults: false, 0 or null.
 * build copies every field onto a new channel, so a setter affects only channels built after it is
 * called.
 */
package com.minonia.android.notification.buildservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import com.minonia.android.notification.R;
import com.minonia.android.notification.channel.NotificationChannel;
import com.minonia.android.notification.utils.NotificationChannelBuildUtils;

public class NotificationChannelBuilder {

    /**
     * Channel name used whenever setChannelName is never called.
     */
    private final static String NOTIFICATION_CHANNEL_DEFAULT_NAME = "DefaultNotificationChannel";

    /**
     * Fixed for the builder's lifetime. Builders created for the same notification id produce the
     * same channel id string.
     */
    private final String channelId;
    private final NotificationChannelBuildUtils notificationChannelBuildUtils;
    private String channelName;
    private String description;
    private int importance;
    private boolean lightsEnabled;
    private int lightColor;
    private boolean vibrationEnabled;
    private long[] vibration;
    private boolean canBypassDnd;
    private int lockScreenVisibility;
    private Uri sound;
    private boolean showBadge;
    private AudioAttributes audioAttributes;

    public NotificationChannelBuilder(int id, NotificationChannelBuildUtils notificationChannelBuildUtils, Resources resources) {
        this.channelName = NOTIFICATION_CHANNEL_DEFAULT_NAME;
        this.importance = NotificationManager.IMPORTANCE_LOW;
        this.lockScreenVisibility = Notification.VISIBILITY_PUBLIC;
        this.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        this.showBadge = true;
        this.audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        this.notificationChannelBuildUtils = notificationChannelBuildUtils;
        // The string resource is a format pattern, and the notification id is its argument.
        this.channelId = resources.getString(R.string.notification_channel_prefix, id);
    }

    private NotificationChannel getNotificationChannel(String channelId, String channelName, int importance) {
        return notificationChannelBuildUtils.getAndroidNotificationChannel(channelId, channelName, importance);
    }

    public NotificationChannel build() {
        // Id, name and importance are supplied when the channel is created. Every other setting is
        // applied afterwards, even ones never set, so their Java defaults are written too.
        NotificationChannel notificationChannel = getNotificationChannel(channelId, channelName, importance);
        notificationChannel.setDescription(description);
        notificationChannel.enableLights(lightsEnabled);
        notificationChannel.setLightColor(lightColor);
        notificationChannel.enableVibration(vibrationEnabled);
        // Stays null if setVibrationPattern was never called.
        notificationChannel.setVibrationPattern(vibration);
        notificationChannel.setBypassDnd(canBypassDnd);
        // Sound and audio attributes are always applied together, matching setSound, which
        // replaces both at once.
        notificationChannel.setSound(sound, audioAttributes);
        notificationChannel.setShowBadge(showBadge);
        notificationChannel.setLockscreenVisibility(lockScreenVisibility);
        return notificationChannel;
    }

    public NotificationChannelBuilder enableLights(boolean lightsEnabled) {
        this.lightsEnabled = lightsEnabled;
        return this;
    }

    public NotificationChannelBuilder enableVibration(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
        return this;
    }

    public NotificationChannelBuilder setBypassDnd(boolean canBypassDnd) {
        this.canBypassDnd = canBypassDnd;
        return this;
    }

    public NotificationChannelBuilder setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public NotificationChannelBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public NotificationChannelBuilder setImportance(int importance) {
        this.importance = importance;
        return this;
    }

    public NotificationChannelBuilder setLightColor(int lightColor) {
        this.lightColor = lightColor;
        return this;
    }

    public NotificationChannelBuilder setLockscreenVisibility(int lockScreenVisibility) {
        this.lockScreenVisibility = lockScreenVisibility;
        return this;
    }

    public NotificationChannelBuilder setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        return this;
    }

    /**
     * Both values are replaced together. Passing only a new sound is not possible, so the caller
     * must supply the attributes again.
     */
    public NotificationChannelBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
        this.sound = sound;
        this.audioAttributes = audioAttributes;
        return this;
    }

    public NotificationChannelBuilder setVibrationPattern(long[] vibration) {
        this.vibration = vibration;
        return this;
    }
}
