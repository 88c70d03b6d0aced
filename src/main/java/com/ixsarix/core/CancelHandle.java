package com.ixsarix.core;

/**
 * Shared cancel flag for a long-running operation (restore) and the commands it sends.
 * cancel() marks it; reset() clears it so the owner can be reused.
 */
public class CancelHandle {

    private volatile boolean cancelled = false;

    public void cancel() {
        cancelled = true;
    }

    public void reset() {
        cancelled = false;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
