package com.dramelin.sdk.events;

/**
 * Enumeration containing all the supported events.
 */
public enum EventType {

    /**
     * Raised when the token is about to expire.
     */
    TOKEN_IS_ABOUT_TO_EXPIRE(TokenIsAboutToExpireEvent.class),

    /**
     * Raised when a login attempt fails.
     */
    LOGIN_FAILED(LoginFailedEvent.class),

    /**
     * Raised when a timeline item is skipped.
     */
    TIMELINE_ITEM_SKIPPED(TimeLineItemSkippedEvent.class),

    /**
     * Raised when sending a message fails.
     */
    SEND_MESSAGE_FAILED(SendMessageFailedEvent.class),

    /**
     * Raised when the session changes.
     */
    SESSION_CHANGED(SessionChangedEvent.class),

    /**
     * Raised when a message is sent.
     */
    MESSAGE_SENT(MessageSentEvent.class),

    /**
     * Raised when a message is received.
     */
    MESSAGE_RECEIVED(MessageReceivedEvent.class),
    /**
     * Raised when the user is logged in.
     */
    LOGGED_IN(LoggedInEvent.class),
    /**
     * Raised when the user is logged out.
     */
    LOGGED_OUT(LoggedOutEvent.class),
    /**
     * Raised when an image preview is opened.
     */
    IMAGE_PREVIEW(ImagePreviewEvent.class),
    /**
     * Raised when the assistant button is clicked.
     */
    FABIO_CLICKED(FabioClickedEvent.class),
    /**
     * Raised when the experts' availability changes.
     */
    EXPERTS_AVAILABILITY_CHANGED(ExpertsAvailabilityChangedEvent.class);

    /**
     * Getter for the class associated with each type.
     *
     * @return the class
     */
    public Class<? extends Event> getEventClass() {
        return mEventClass;
    }

    private final Class<? extends Event> mEventClass;

    EventType(Class<? extends Event> eventClass) {
        mEventClass = eventClass;
    }
}
