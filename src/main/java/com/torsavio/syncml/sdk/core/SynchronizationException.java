/*
 * Synchronization failure that carries an int reason code alongside the message and cause.
 */
package com.torsavio.syncml.sdk.core;

import com.torsavio.syncml.sdk.F1Exception;

/**
 * SynchronizationException is a wrapper of all the exceptions we get during synchronization
 *
 *
 */
public class SynchronizationException extends F1Exception {
    private int reason;

    /**
     * Constructors that take no reason set it to -1, so getReason returns -1 unless the
     * message-and-reason constructor was used.
     */
    public SynchronizationException() {
        reason = -1;
    }

    public SynchronizationException(String message, int reason) {
        super(message);
        this.reason = reason;
    }

    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
        reason = -1;
    }

    @Override
    public String getName() {
        return "SynchronizationException";
    }

    public int getReason() {
        return reason;
    }
}
