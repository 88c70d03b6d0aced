/*
 * Pairs an event identity with the context handed back on delivery; the dispatcher persists it and
 * keys it by its identity.
 */
package com.zenrivio.csp.internal.base.eventdispatcher;

public class CspEventRegistration {

    CspEventIdentity identity;
    CspEventContext context;

    public CspEventContext getContext() {
        return context;
    }

    public CspEventIdentity getIdentity() {
        return identity;
    }

    public void setContext(CspEventContext context) {
        this.context = context;
    }

    public void setIdentity(CspEventIdentity identity) {
        this.identity = identity;
    }
}
