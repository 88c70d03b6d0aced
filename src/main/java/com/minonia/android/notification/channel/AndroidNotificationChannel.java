/*
 * Wraps one platform android.app.NotificationChannel behind the library's NotificationChannel
 * interface and passes most calls straight through to it. An instance either builds a new platform
 * channel or adopts one read from the system, and it never swaps the wrapped object afterwards.
 * Only two methods add logic: the blocked state is derived from the importance, and the integer
 * channel id is computed from the string id through NotificationChannelUtils.
 */
package com.minonia.android.notification.channel;

import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;

import com.minonia.android.notification.utils.NotificationChannelUtils;

public class AndroidNotificationChannel implements NotificationChannel {

    /**
     * The accessors read and write through this one reference, so setters change the same object
     * that createNotificationChannel later hands to the system.
     */
    private final android.app.NotificationChannel androidNotificationChannel;

    /**
     * The first argument becomes the platform channel's string id, which getAppNotifyChannelId
     * later maps to an integer. The channel is only built here, not registered with the system.
     */
    public AndroidNotificationChannel(final String cloudNotifyChannelName, final CharSequence channelName, final int importance) {
        this.androidNotificationChannel = new android.app.NotificationChannel(cloudNotifyChannelName, channelName, importance);
    }

    /**
     * Narrows the interface's Object return type to the platform class, so callers holding this
     * concrete type need no cast.
     */
    @Override
    public android.app.NotificationChannel getNotificationChannel() {
        return androidNotificationChannel;
    }

    /**
     * Adopts the given platform channel as is, with no copy and no null check. A null argument
     * fails with NullPointerException on the first accessor call.
     */
    public AndroidNotificationChannel(final android.app.NotificationChannel androidNotificationChannel) {
        this.androidNotificationChannel = androidNotificationChannel;
    }

    @Override
    public boolean canBypassDnd() {
        return getNotificationChannel().canBypassDnd();
    }

    @Override
    public boolean canShowBadge() {
        return getNotificationChannel().canShowBadge();
    }

    @Override
    public void enableLights(boolean lights) {
        getNotificationChannel().enableLights(lights);
    }

    @Override
    public void enableVibration(boolean vibration) {
        getNotificationChannel().enableVibration(vibration);
    }

    /**
     * Computed from getId() alone; AndroidNotificationChannelGroup matches channels by comparing
     * this value against the requested integer id.
     */
    @Override
    public int getAppNotifyChannelId() {
        return NotificationChannelUtils.getAppNotifyChannelId(getId());
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return getNotificationChannel().getAudioAttributes();
    }

    @Override
    public String getDescription() {
        return getNotificationChannel().getDescription();
    }

    @Override
    public String getId() {
        return getNotificationChannel().getId();
    }

    @Override
    public int getImportance() {
        return getNotificationChannel().getImportance();
    }

    @Override
    public int getLightColor() {
        return getNotificationChannel().getLightColor();
    }

    @Override
    public int getLockscreenVisibility() {
        return getNotificationChannel().getLockscreenVisibility();
    }

    @Override
    public CharSequence getName() {
        return getNotificationChannel().getName();
    }

    @Override
    public Uri getSound() {
        return getNotificationChannel().getSound();
    }

    @Override
    public long[] getVibrationPattern() {
        return getNotificationChannel().getVibrationPattern();
    }

    /**
     * Only IMPORTANCE_NONE counts as blocked; any other level, such as IMPORTANCE_LOW, counts as
     * not blocked.
     */
    @Override
    public boolean isBlocked() {
        return getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    @Override
    public void setBlocked(boolean blocked) {
        // Do not support this functionality for now
    }

    @Override
    public void setBypassDnd(boolean bypassDnd) {
        getNotificationChannel().setBypassDnd(bypassDnd);
    }

    @Override
    public void setDescription(String description) {
        getNotificationChannel().setDescription(description);
    }

    public void setImportance(int importance) {
        getNotificationChannel().setImportance(importance);
    }

    @Override
    public void setLightColor(int lightColor) {
        getNotificationChannel().setLightColor(lightColor);
    }

    @Override
    public void setLockscreenVisibility(int lockscreenVisibility) {
        getNotificationChannel().setLockscreenVisibility(lockscreenVisibility);
    }

    @Override
    public void setShowBadge(boolean showBadge) {
        getNotificationChannel().setShowBadge(showBadge);
    }

    @Override
    public void setSound(Uri sound, AudioAttributes audioAttributes) {
        getNotificationChannel().setSound(sound, audioAttributes);
    }

    @Override
    public void setVibrationPattern(long[] vibrationPattern) {
        getNotificationChannel().setVibrationPattern(vibrationPattern);
    }

    @Override
    public boolean shouldShowLights() {
        return getNotificationChannel().shouldShowLights();
    }

    @Override
    public boolean shouldVibrate() {
        return getNotificationChannel().shouldVibrate();
    }
}
