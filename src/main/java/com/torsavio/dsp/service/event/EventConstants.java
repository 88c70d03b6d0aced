package com.torsavio.dsp.service.event;

/**
 * This interface defines constants for the properties of Event Dictionaries. This Interface is NON-NLS
 */

public interface EventConstants {

    /**
     * property for registering to listen to specific operation completions.
     */

    public static final String EVENT_TOPICS = "event.topics";

    /**
     * once this is set, all event which target this receiver will be captured even there is FAILURE happens.
     */
    public static final String HANDLE_FAIL_EVENTS = "event.handle.fail.events";

    public static final String SERVICE_INIT_ON_START = "service.init.on.start";

}
