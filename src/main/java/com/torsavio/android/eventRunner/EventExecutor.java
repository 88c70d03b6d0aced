package com.torsavio.android.eventRunner;

import com.torsavio.android.wsg.WsgService;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.service.event.Event;

import java.util.Hashtable;

/**
 * Runs WSG requests synchronously through the bundle event bus.
 */
public class EventExecutor implements EventRunner, BundleActivator {

    private BundleContext bundleContext;


    /**
     * Sends a WSG transactions request event built from the given event and stores its result on the given event.
     *
     * @param event
     *            the Event
     * @param requestTopic
     *            the request topic
     * @param requestProperties
     *            the request properties
     * @return the first result object.
     */
    private Object executeEventForResult(Event event, int requestTopic, Hashtable<String, Object> requestProperties) {

        // The request carries the caller's progress listener and API handle, so progress and
        // network work stay tied to the original event.
        Event requestEvent = new Event(WsgService.WSG_EVENT_TRANSACTIONS_REQUEST, requestTopic, requestProperties,
                                        event.getProgressListener(), event.getNabRetrofitApi());

        // The result is read right after sendEvent, so this code relies on sendEvent running
        // handlers before it returns.
        bundleContext.sendEvent(requestEvent);

        // The caller gets the whole result event; only the first result value is returned.
        event.setResult(requestEvent.getResult());
        // Throws NullPointerException if no handler set a result.
        return requestEvent.getResult().getPropertyByName("results_0");
    }

    @Override
    public Object executeWsgEvent(Event event, int requestTopic) {
        return executeEventForResult(event, requestTopic, event.getProperties());
    }

    @Override
    public void start(BundleContext context) {
        this.bundleContext = context;
    }

    @Override
    public void stop(BundleContext context) {
    }

}
