/*
 * Gives every OnSDKEvents method an empty body, so a listener can extend this class and override
 * only the events it handles. Any event whose method is not overridden is silently ignored.
 * EventsCallbackInvoker calls these methods from threads of its cached pool, not from the thread
 * that reported the event, so an override runs off that thread. Several overrides may run at the
 * same time.
 */
package com.dramelin.sdk.events;

import androidx.annotation.NonNull;

public abstract class AbstractSDKEventCallbacks implements OnSDKEvents {
    @Override
    public void onLoggedIn(@NonNull LoggedInEvent event) {
    }

    @Override
    public void onLoggedOut(@NonNull LoggedOutEvent event) {
    }

    @Override
    public void onLoginFailed(@NonNull LoginFailedEvent event) {
    }

    @Override
    public void onMessageReceived(@NonNull MessageReceivedEvent event) {
    }

    @Override
    public void onMessageSent(@NonNull MessageSentEvent event) {
    }

    @Override
    public void onSendMessageFailed(@NonNull SendMessageFailedEvent event) {
    }

    @Override
    public void onSessionChanged(@NonNull SessionChangedEvent event) {
    }

    @Override
    public void onTimeLineItemSkipped(@NonNull TimeLineItemSkippedEvent event) {
    }

    @Override
    public void onTokenIsAboutToExpire(@NonNull TokenIsAboutToExpireEvent event) {
    }

    @Override
    public void onImagePreview(@NonNull ImagePreviewEvent event) {
    }

    @Override
    public void onFabioClicked(@NonNull FabioClickedEvent event) {
    }
    
    @Override
    public void onExpertsAvailabilityChanged(@NonNull ExpertsAvailabilityChangedEvent event) {
    }
}
