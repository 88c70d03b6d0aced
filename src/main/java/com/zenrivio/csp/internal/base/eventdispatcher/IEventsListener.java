package com.zenrivio.csp.internal.base.eventdispatcher;

/** Receives the event packets that the dispatcher delivers to an internal registration. */
public interface IEventsListener {
    boolean onNewEvent(CspEventPacket cspEventPacket, CspEventContext cspEventContext);
}
