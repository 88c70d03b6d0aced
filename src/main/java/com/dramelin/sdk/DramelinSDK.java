/*
 * Declares the SDK's public contract: setup from a DramelinSDKConfig, status and
 * expert-availability queries, a messaging overlay, message sending, login and logout, settings, a
 * notification token and an events listener. Every method returns void, so any result comes back
 * through the callback passed in. Each callback parameter is marked nullable, so callers may omit
 * it.
 */
package com.dramelin.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramelin.sdk.callbacks.GetAreExpertsAvailableCallback;
import com.dramelin.sdk.callbacks.InitializeSDKCallback;
import com.dramelin.sdk.callbacks.SDKOperationCallback;
import com.dramelin.sdk.callbacks.SignInSDKCallback;
import com.dramelin.sdk.callbacks.StatusCallback;
import com.dramelin.sdk.events.OnSDKEvents;
import com.dramelin.sdk.objects.ExpertOptions;
import com.dramelin.sdk.objects.LoginData;
import com.dramelin.sdk.objects.NotificationsTokenOptions;
import com.dramelin.sdk.objects.messages.MessagePayload;

import java.util.Map;

public interface DramelinSDK {

    void initialize(@NonNull DramelinSDKConfig sdkConfig, @Nullable InitializeSDKCallback initCallback);
    void getStatus(@Nullable StatusCallback statusCallback);
    void getAreExpertsAvailable(@Nullable ExpertOptions expertOptions, @Nullable GetAreExpertsAvailableCallback getAreExpertsAvailableCallback);
    void triggerMessagingOverlay(@Nullable String title, @Nullable SDKOperationCallback<Void> overlayCallback);
    void sendMessage(@NonNull MessagePayload payload, @Nullable SDKOperationCallback<Void> messageCallback);
    void login(@NonNull LoginData loginData, @Nullable SignInSDKCallback loginCallback);
    /**
     * Second login overload: it takes no LoginData, only the optional callback.
     */
    void login(@Nullable SignInSDKCallback loginCallback);
    void logout(@Nullable SDKOperationCallback<Void> logoutCallback);
    void appendSettings(@NonNull Map<String, Object> settings, @Nullable SDKOperationCallback<Void> callback);
    void setNotificationToken(@NonNull NotificationsTokenOptions notificationsTokenOptions, @Nullable SDKOperationCallback<Void> notificationTokenCallback);
    /**
     * This is the only method with no callback. It registers a nullable OnSDKEvents listener
     * instead.
     */
    void setSDKEventsListener(@Nullable OnSDKEvents eventsListener);
}
