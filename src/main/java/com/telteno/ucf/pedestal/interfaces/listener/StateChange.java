package com.telteno.ucf.pedestal.interfaces.listener;

/**
 * A change of a service's state, and the listener that is told of it.
 */
public interface StateChange {
    /** Told each time the service turns on or off. */
    interface Listener {
        void onStateChanged(boolean enabled);
    }
}
