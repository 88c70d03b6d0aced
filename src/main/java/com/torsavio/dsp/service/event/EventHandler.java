package com.torsavio.dsp.service.event;

import com.torsavio.dsp.framework.ServiceReference;

/**
 * When a component wishes to asynchronously receive events, it can register an
 * EventHandler service with the Service Bus, specifying in the service
 * registration the events it wishes to receive.
 * Component will receive those events when they happen.
 */

public interface EventHandler {

    /**
     * This method is called when any condition specified in the service
     * registration has occurred.
     *
     * @param event
     */

    void handleEvent(final Event event, ServiceReference reference);

}
