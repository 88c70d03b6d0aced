/*
 * Enumerates how an event's payload is held, each with its lowercase name.
 */
package com.zenrivio.csp.internal.base.analytics;

public enum EventFormat {

    unknown("unknown"),
    json("json"),
    raw("raw");

    String eventFormatName;

    EventFormat(String eventFormatName) {
        this.eventFormatName = eventFormatName;
    }

    public String getEventFormatName() {
        return this.eventFormatName;
    }
}
