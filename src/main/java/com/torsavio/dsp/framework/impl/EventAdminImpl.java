/*
 * Delivers events to registered EventHandler services, filtered by topic and by whether the event
 * failed. start must run first, because it stores the context used for every handler and executor
 * lookup. postEvent hands delivery to a registered ExecutorService when one exists; otherwise it
 * delivers on the caller's thread, just like sendEvent.
 */
package com.torsavio.dsp.framework.impl;

import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.dsp.service.event.EventAdmin;
import com.torsavio.dsp.service.event.EventHandler;
import com.torsavio.dsp.service.executor.ExecutorService;

public class EventAdminImpl implements BundleActivator, EventAdmin {
    private BundleContext bundleContext;

    public EventAdminImpl() {
    }

    /**
     * A handler takes the event when any entry of its event.topics String[] property is a prefix
     * of the topic; for example, topics {"media/"} accept "media/play". A handler without the
     * property gets no events.
     */
    private boolean acceptsTopic(String eventTopic, ServiceReference eventHandlerService) {
        String topics[] = (String[]) eventHandlerService.getProperty("event.topics");
        if (null != topics) {
            for (String topic : topics) {
                if (eventTopic.startsWith(topic)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An event counts as failed only when it has a result whose operation result is non-zero.
     */
    private boolean isEventResultError(Event event) {
        return null != event.getResult() && 0 != event.getResult().getOperationResult();
    }

    /**
     * Only Boolean.TRUE opts a handler into failed events; a String "true" does not.
     */
    private boolean isHandleErrorEvents(ServiceReference eventHandlerService) {
        return Boolean.TRUE.equals(eventHandlerService.getProperty("event.handle.fail.events"));
    }

    public void postEvent(final Event event) {
        ServiceReference executorServiceReference = bundleContext.getServiceReference(ExecutorService.class
                .getName());
        ExecutorService executorService = null;
        if (null != executorServiceReference) {
            executorService = (ExecutorService) executorServiceReference.getService();
            executorService.execute(new Runnable(){

                public void run() {
                    sendEvent(event);
                }});
        } else {
            sendEvent(event);
        }
    }

    public void sendEvent(Event event) {
        ServiceReference[] eventHandlerReferences = bundleContext.getServiceReferences(EventHandler.class.getName());
        for (final ServiceReference eventHandlerService : eventHandlerReferences) {
            // Failed events skip handlers that have not opted in; for example, an operation result
            // of 5 with no flag is not delivered.
            boolean handle = isHandleErrorEvents(eventHandlerService) || !isEventResultError(event);
            if (handle && acceptsTopic(event.getTopic(), eventHandlerService)) {
                EventHandler eventHandler = (EventHandler) eventHandlerService.getService();
                eventHandler.handleEvent(event, eventHandlerService);
            }
        }
    }

    public void start(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
    }

    public void stop(BundleContext context) {
    }
}
