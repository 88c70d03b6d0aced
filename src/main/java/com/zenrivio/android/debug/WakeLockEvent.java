package com.zenrivio.android.debug;

/**
 * The event of holding a wake lock, from acquire to the last release.
 */
public class WakeLockEvent extends GenericEvent {
    public static final String TYPE = "WakeLock";

    public WakeLockEvent(String component, String name, String id) {
        super(TYPE, component, name, id);
    }
}
