/*
 * Static facade for chat configuration that forwards each call to one of two holders. Values meant
 * to survive restarts go to PersistableSettings, which init builds from the "instabug_chat" shared
 * preferences. Callbacks, the push channel id and attachment options go to the in-memory
 * PerSessionSettings singleton. Per-session accessors need no setup because that singleton creates
 * itself on first use, while release drops both holders together.
 */
package com.instabug.chat.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.instabug.library.OnSdkDismissCallback;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

public abstract class ChatSettings {

    /**
     * getter for chat shared preferences instance
     *
     * @return chat SharedPreferences
     */
    @Nullable
    public static SharedPreferences getChatSharedPreferences(Context context) {
        // Looks up the preferences file named "instabug_chat" through the core service locator;
        // the result may be null, and init passes it on as is.
        return CoreServiceLocator.getInstabugSharedPreferences(context, "instabug_chat");
    }

    public static void init(Context context) {
        // Sets up the PersistableSettings holder that every accessor marked NULL_DEREFERENCE below
        // calls into through getInstance, so it should run before them.
        PersistableSettings.init(getChatSharedPreferences(context));
    }

    @SuppressLint("NULL_DEREFERENCE")
    public static void setLastChatTime(long lastChatTime) {
        // Like the other persisted accessors, this reads PersistableSettings.getInstance directly,
        // relying on the instance that init set up.
        PersistableSettings.getInstance().setLastChatTime(lastChatTime);
    }

    @SuppressLint("NULL_DEREFERENCE")
    public static long getLastChatTime() {
        return PersistableSettings.getInstance().getLastChatTime();
    }


    @SuppressLint("NULL_DEREFERENCE")
    public static void enableNotification(boolean isEnabled) {
        PersistableSettings.getInstance().enableNotification(isEnabled);
    }

    @SuppressLint("NULL_DEREFERENCE")
    public static boolean isNotificationEnable() {
        return PersistableSettings.getInstance().isNotificationEnable();
    }


    @SuppressLint("NULL_DEREFERENCE")
    public static void enableInAppNotificationSound(boolean isEnabled) {
        PersistableSettings.getInstance().enableInAppNotificationSound(isEnabled);
    }

    @SuppressLint("NULL_DEREFERENCE")
    public static boolean isInAppNotificationSoundEnabled() {
        return PersistableSettings.getInstance().isInAppNotificationSoundEnabled();
    }

    @SuppressLint("NULL_DEREFERENCE")
    public static void enableSystemNotificationSound(boolean isEnabled) {
        PersistableSettings.getInstance().enableSystemNotificationSound(isEnabled);
    }

    @SuppressLint("NULL_DEREFERENCE")
    public static boolean isSystemNotificationSoundEnabled() {
        return PersistableSettings.getInstance().isSystemNotificationSoundEnabled();
    }

    @SuppressLint("NULL_DEREFERENCE")
    public static void enableConversationSound(boolean isEnabled) {
        PersistableSettings.getInstance().enableConversationSound(isEnabled);
    }


    @SuppressLint("NULL_DEREFERENCE")
    public static void setNotificationIcon(@DrawableRes int notificationIcon) {
        // Stores a drawable resource id, not a drawable, alongside the other persisted
        // notification options.
        PersistableSettings.getInstance().setNotificationIcon(notificationIcon);
    }

    @SuppressLint("NULL_DEREFERENCE")
    @DrawableRes
    public static int getNotificationIcon() {
        return PersistableSettings.getInstance().getNotificationIcon();
    }

    /**
     * Set runnable to be called when new message arrives
     *
     * @param runnable to be called when new message is arrived
     */
    public static void setNewMessageRunnable(Runnable runnable) {
        // Kept only in the per-session holder, so the runnable is lost once release is called and
        // must be registered again.
        PerSessionSettings.getInstance().setNewMessageRunnable(runnable);
    }

    @Nullable
    public static Runnable getNewMessageRunnable() {
        return PerSessionSettings.getInstance().getNewMessageRunnable();
    }

    public static void setPushNotificationChannelId(String pushNotificationChannelId) {
        // Held per session like the runnable above; it comes back null until it is set again after
        // a release.
        PerSessionSettings.getInstance().setPushNotificationChannelId(pushNotificationChannelId);
    }

    @Nullable
    public static String getPushNotificationChannelId() {
        return PerSessionSettings.getInstance().getPushNotificationChannelId();
    }

    public static void setAttachmentsTypesParams(AttachmentTypesState attachmentTypesState) {
        PerSessionSettings.getInstance().setAttachmentsTypesParams(attachmentTypesState);
    }

    public static boolean isAttachmentsTypesEnabled() {
        AttachmentTypesState attachmentTypesState = getAttachmentTypesState();
        // Reports true when at least one attachment source is on. For example, gallery images on
        // with screenshots and recording off gives true, and all three off gives false.
        return attachmentTypesState.isScreenshotEnabled() || attachmentTypesState.isImageFromGalleryEnabled() || attachmentTypesState.isScreenRecordingEnabled();
    }

    public static AttachmentTypesState getAttachmentTypesState() {
        return PerSessionSettings.getInstance().getAttachmentTypesState();
    }

    public static void setOnSdkDismissCallback(OnSdkDismissCallback onSdkDismissCallback) {
        PerSessionSettings.getInstance().setOnSdkDismissCallback(onSdkDismissCallback);
    }

    @Nullable
    public static OnSdkDismissCallback getOnSdkDismissCallback() {
        return PerSessionSettings.getInstance().getOnSdkDismissCallback();
    }

    public static boolean shouldSkipImageAttachmentAnnotation() {
        return PerSessionSettings.getInstance().shouldSkipImageAttachmentAnnotation();
    }

    public static void release() {
        // Discarding the per-session holder means the next PerSessionSettings.getInstance builds a
        // fresh one with defaults. The callbacks, channel id and attachment types set earlier do
        // not carry over.
        PerSessionSettings.release();
        PersistableSettings.release();
    }


    /**
     * @param ttl message expiry time
     */
    @SuppressLint("NULL_DEREFERENCE")
    public static void setTTL(long ttl) {
        // Message expiry time, stored with the persisted settings rather than per session.
        PersistableSettings.getInstance().setTTL(ttl);
    }

    @SuppressLint("NULL_DEREFERENCE")
    public static long getTTL() {
        return PersistableSettings.getInstance().getTTL();
    }
}
