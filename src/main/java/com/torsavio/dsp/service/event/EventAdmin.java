package com.torsavio.dsp.service.event;

/**
 * This interface allows event to be send or posted.
 */

public interface EventAdmin {

    /**
     * Both methods hand the event to the bus; the names follow the post versus send split of event
     * admin services.
     */
    void postEvent(Event event);

    void sendEvent(Event event);

}
