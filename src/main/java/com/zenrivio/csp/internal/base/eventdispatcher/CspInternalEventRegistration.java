/*
 * A plain mutable holder that ties an event identity and its registration context to the listener
 * for that event. It does no validation and sets no defaults, so each field stays null until set.
 */
package com.zenrivio.csp.internal.base.eventdispatcher;

public class CspInternalEventRegistration {

    private  CspEventIdentity identity;
    private  CspEventContext context;
    private IEventsListener listener;


    public CspEventContext getContext() {
        return context;
    }

    public CspEventIdentity getIdentity() {
        return identity;
    }

    public IEventsListener getListener() {
        return listener;
    }

    public void setContext(CspEventContext context) {
        this.context = context;
    }

    public void setIdentity(CspEventIdentity identity) {
        this.identity = identity;
    }

    public void setListener(IEventsListener listener) {
        this.listener = listener;
    }
}
