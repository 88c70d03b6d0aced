package com.zenrivio.csp.internal.base.eventdispatcher;

/** Hands posted event packets to the listeners registered for their event identity. */
public interface IEventDispatcher {
    boolean post(CspEventPacket eventPacket);

    boolean register(CspEventRegistration objToRegister);

    boolean internalRegister(CspInternalEventRegistration objToRegister, String registrationKey);

    boolean unregister(CspEventIdentity eventIdentity);

    boolean internalUnregister(String registrationKey);
}
