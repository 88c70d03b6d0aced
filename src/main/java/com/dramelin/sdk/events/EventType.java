package com.dramelin.sdk.events;

/**
 * Enumeration containing all the supported events.
 */
public enum EventType {

    /**
     * Raised when the token is about to expire.
     */
    TOKEN_IS_ABOUT_TO_EXPIRE(AuthEvent.class),

    /**
     * Raised when a login attempt fails.
     */
    LOGIN_FAILED(AuthEvent.class),

    /**
     * Raised when a timeline item is skipped.
     */
    TIMELINE_ITEM_SKIPPED(TimelineEvent.class),

    /**
     * Raised when sending a message fails.
     */
    SEND_MESSAGE_FAILED(SendFailedEvent.class),

    /**
     * Raised when the session changes.
     */
    SESSION_CHANGED(TimelineEvent.class),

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
    LOGGED_OUT(LoggedOutEvent.class);

    /**
     * Getter for the class associated with each type.
     *
     * @return the class
     */
    public Class<?> getEventClass() {
        return mEventClass;
    }

    private final Class<?> mEventClass;

    EventType(Class<?> eventClass) {
        mEventClass = eventClass;
    }
}
