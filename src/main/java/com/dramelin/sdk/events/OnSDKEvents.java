/*
 * Listener contract with one method per event class, each receiving the parsed event.
 * EventsCallbackInvoker chooses the method through an instanceof chain and calls it on a thread of
 * its cached pool. Implementers that handle only some events can extend AbstractSDKEventCallbacks
 * instead. Adding a method here also needs a matching branch in that chain and an empty body in
 * AbstractSDKEventCallbacks.
 */
package com.dramelin.sdk.events;

import androidx.annotation.NonNull;

public interface OnSDKEvents {
    void onLoggedIn(@NonNull LoggedInEvent event);

    void onLoggedOut(@NonNull LoggedOutEvent event);

    void onLoginFailed(@NonNull LoginFailedEvent event);

    void onMessageReceived(@NonNull MessageReceivedEvent event);

    void onMessageSent(@NonNull MessageSentEvent event);

    void onSendMessageFailed(@NonNull SendMessageFailedEvent event);

    void onSessionChanged(@NonNull SessionChangedEvent event);

    void onTimeLineItemSkipped(@NonNull TimeLineItemSkippedEvent event);

    void onTokenIsAboutToExpire(@NonNull TokenIsAboutToExpireEvent event);

    void onImagePreview(@NonNull ImagePreviewEvent event);

    void onFabioClicked(@NonNull FabioClickedEvent event);
    
    void onExpertsAvailabilityChanged(@NonNull ExpertsAvailabilityChangedEvent event);
}
