package com.zenrivio.csp.internal.base.telemetry;

import java.util.ArrayList;

/**
 * Object holds information per session to be persisted/read
 */
public class CspTelemetrySession {

    private ArrayList<CspTelemetryRawEvent> events;
    private CspTelemetryFunctionCall functionCall;
    private CspTelemetryOrigin origin;


    /**
     * Gets events.
     *
     * @return the events
     */
    public ArrayList<CspTelemetryRawEvent> getEvents() {
        return events;
    }

    /**
     * Gets function call.
     *
     * @return the function call
     */
    public CspTelemetryFunctionCall getFunctionCall() {
        return functionCall;
    }

    /**
     * Gets origin.
     *
     * @return the origin
     */
    public CspTelemetryOrigin getOrigin() {
        return origin;
    }

    /**
     * Sets eventin list.
     *
     * @param event Raw Event to be added to the array list
     */
    public void setEventinList(CspTelemetryRawEvent event) {
        // The list is created lazily, so getEvents returns null until an event is added or
        // setEvents is called.
        if(events==null)
            events= new ArrayList<CspTelemetryRawEvent>();

        events.add(event);
    }

    /**
     * Sets events.
     *
     * @param events the events
     */
    public void setEvents(ArrayList<CspTelemetryRawEvent> events) {
        // The caller's list is stored directly, so later changes to it show in this session and
        // later adds modify it.
        this.events = events;
    }


    /**
     * Sets function call.
     *
     * @param functionCall the function call
     */
    public void setFunctionCall(CspTelemetryFunctionCall functionCall) {
        this.functionCall = functionCall;
    }




    /**
     * Sets origin.
     *
     * @param origin the origin
     */
    public void setOrigin(CspTelemetryOrigin origin) {
        this.origin = origin;
    }





}
