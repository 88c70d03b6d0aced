package com.minonia.android.notification.channel;

import android.media.AudioAttributes;
import android.net.Uri;

/**
 * Provides a consistent interface over an Android Notification Channel.
 * <p>
 * Methods supported are extracted from <code>android.app.NotificationChannel</code>.
 */
public interface NotificationChannel {

    /**
     * Provides the application's ID of the Notification Channel.
     *
     * @return notification channel ID
     */
    int getAppNotifyChannelId();

    /**
     * Get the id of this channel. See {@link android.app.NotificationChannel}.
     *
     * @return channel id
     */
    String getId();

    /**
     * Get the user visible name of this channel. See {@link android.app.NotificationChannel}.
     *
     * @return channel name
     */
    CharSequence getName();

    /**
     * Get the user visible description of this channel. See {@link android.app.NotificationChannel}.
     *
     * @return channel description
     */
    String getDescription();

    /**
     * Get the importance of notifications on this channel. See {@link android.app.NotificationChannel#getImportance()}.
     *
     * @return channel importance
     */
    int getImportance();

    /**
     * Get whether or not notifications posted to this channel are allowed to cause the app icon to
     * show a badge on the launcher. See {@link android.app.NotificationChannel#canShowBadge()}.
     *
     * @return true channel should show badge
     */
    boolean canShowBadge();

    /**
     * Get the sound that should be played for notifications on this channel
     * See {@link android.app.NotificationChannel#getSound()}.
     *
     * @return channel notification sound
     */
    Uri getSound();

    /**
     * Get whether notifications posted to this channel can interrupt the user in Do Not Disturb mode
     * See {@link android.app.NotificationChannel#canBypassDnd()}.
     *
     * @return true channel bypasses DnD
     */
    boolean canBypassDnd();

    /**
     * Get the audio attributes for sound played by notifications on this channel. See {@link android.app.NotificationChannel#getAudioAttributes()}.
     *
     * @return channel notification audio attributes
     */
    AudioAttributes getAudioAttributes();

    /**
     * Get the light color for notifications posted to this channel on devices that support that feature
     * See {@link android.app.NotificationChannel#getLightColor()}.
     *
     * @return channel light color
     */
    int getLightColor();

    /**
     * Get the visibility override for this channel on the lockscreen.
     * See {@link android.app.NotificationChannel#getLockscreenVisibility()}.
     *
     * @return channel lockscreen visibility
     */
    int getLockscreenVisibility();

    /**
     * Get the vibration pattern for notifications posted to this channel. See {@link android.app.NotificationChannel#getVibrationPattern()}.
     *
     * @return channel vibration pattern
     */
    long[] getVibrationPattern();

    /**
     * Get whether this channel was blocked by the user. See {@link android.app.NotificationChannel}.
     *
     * @return true if channels is blocked
     */
    boolean isBlocked();

    /**
     * Sets whether this channel was blocked by the user. See {@link android.app.NotificationChannel}.
     */
    void setBlocked(boolean blocked);

    /**
     * Sets whether notifications posted to this channel can interrupt the user in Do Not Disturb mode.
     * See {@link android.app.NotificationChannel#setBypassDnd(boolean)}.
     *
     * @param bypassDnd channel bypasses DnD
     */
    void setBypassDnd(boolean bypassDnd);

    /**
     * Sets the user visible description of this channel.
     *
     * @param description channel description
     */
    void setDescription(String description);

    /**
     * Sets the sound that should be played for notifications on this channel.
     * See {@link android.app.NotificationChannel#setSound(Uri, AudioAttributes)}.
     *
     * @param sound channel notification sound
     * @param audioAttributes channel notification audio attributes
     */
    void setSound(Uri sound, AudioAttributes audioAttributes);

    /**
     * Sets whether or not notifications posted to this channel are allowed to cause the app icon to
     * show a badge on the launcher.
     *
     * @param showBadge channel should show badge
     */
    void setShowBadge(boolean showBadge);

    /**
     * Sets the visibility override for this channel. See {@link #getLockscreenVisibility()}
     *
     * @param lockscreenVisibility channel lockscreen visibility
     */
    void setLockscreenVisibility(int lockscreenVisibility);

    /**
     * Sets the light color for notifications posted to this channel on devices that support that feature.
     *
     * @param lightColor channel light color
     */
    void setLightColor(int lightColor);

    /**
     * Sets the vibration pattern for notifications posted to this channel.
     *
     * @param vibrationPattern channel vibration pattern
     */
    void setVibrationPattern(long[] vibrationPattern);

    /**
     * Get whether or not notifications posted to this channel should display notification lights,
     * on devices that support that feature. See {@link android.app.NotificationChannel#shouldShowLights()}.
     *
     * @return channel should show lights
     */
    boolean shouldShowLights();

    /**
     * Gets whether notifications posted to this channel should vibrate.
     * See {@link android.app.NotificationChannel#shouldVibrate()}.
     *
     * @return channel should vibrate
     */
    boolean shouldVibrate();

    /**
     * Sets whether notification lights should be enabled for this channel. See {@link #shouldShowLights()}.
     */
    void enableLights(boolean lights);

    /**
     * Sets whether notification vibration is enabled for this channel. See {@link #shouldVibrate()}.
     */
    void enableVibration(boolean vibration);

    /**
     * Returns the underlying Android Notification Channel object.
     *
     * @return Android Notification Channel object
     */
    Object getNotificationChannel();

}
