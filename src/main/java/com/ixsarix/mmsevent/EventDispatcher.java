package com.ixsarix.mmsevent;

/**
 * Holds the app's event bus.
 */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final EventBus eventBus = new EventBus();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
