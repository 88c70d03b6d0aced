/*
 * Holds chat options that live only in memory: the new-message runnable, SDK dismiss callback,
 * push notification channel id and attachment type state. A single lazily built instance is
 * reached through getInstance, and release discards it so the next getInstance starts over with
 * defaults. Both static methods are synchronized on the class, so creating and discarding the
 * instance do not interleave.
 */
package com.instabug.chat.settings;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.instabug.library.Feature;
import com.instabug.library.OnSdkDismissCallback;

public class PerSessionSettings {

    /**
     * Shared instance; null before the first getInstance and again after release.
     */
    private static PerSessionSettings perSessionSettings;

    /**
     * Starts false; no method in this class assigns it.
     */
    private boolean shouldSkipImageAttachmentAnnotation = false;
    @Nullable
    private OnSdkDismissCallback onSdkDismissCallback;
    @Nullable
    private Runnable newMessageRunnable;
    @Nullable
    private String pushNotificationChannelId;

    private Feature.State chatsState = Feature.State.ENABLED;
    /**
     * Field initializers run top to bottom, so this copies chatsState's value, ENABLED, at
     * construction. Later changes to chatsState do not carry over.
     */
    private Feature.State repliesState = chatsState;

    private AttachmentTypesState attachmentTypesState;

    private PerSessionSettings() {
        // Each new instance, including one rebuilt after release, begins with a fresh default
        // AttachmentTypesState.
        attachmentTypesState = new AttachmentTypesState();
    }

    public static synchronized PerSessionSettings getInstance() {
        // Builds the instance on first use or after release, so callers never need an explicit
        // setup call.
        if (perSessionSettings == null) {
            init();
        }
        return perSessionSettings;
    }

    private static void init() {
        perSessionSettings = new PerSessionSettings();
    }

    @SuppressLint("ERADICATE_FIELD_NOT_NULLABLE")
    public synchronized static void release() {
        perSessionSettings = null;
    }

    public AttachmentTypesState getAttachmentTypesState() {
        return attachmentTypesState;
    }

    @Nullable
    public Runnable getNewMessageRunnable() {
        return newMessageRunnable;
    }

    @Nullable
    public OnSdkDismissCallback getOnSdkDismissCallback() {
        return onSdkDismissCallback;
    }

    @Nullable
    public String getPushNotificationChannelId() {
        return pushNotificationChannelId;
    }

    public PerSessionSettings setAttachmentsTypesParams(AttachmentTypesState attachmentTypesState) {
        // Replaces the whole state object rather than merging flags, and returns this so calls can
        // be chained.
        this.attachmentTypesState = attachmentTypesState;
        return this;
    }


    public void setNewMessageRunnable(@Nullable Runnable newMessageRunnable) {
        this.newMessageRunnable = newMessageRunnable;
    }


    public void setOnSdkDismissCallback(@Nullable OnSdkDismissCallback onSdkDismissCallback) {
        this.onSdkDismissCallback = onSdkDismissCallback;
    }

    public void setPushNotificationChannelId(@Nullable String pushNotificationChannelId) {
        this.pushNotificationChannelId = pushNotificationChannelId;
    }

    public boolean shouldSkipImageAttachmentAnnotation() {
        return shouldSkipImageAttachmentAnnotation;
    }
}
