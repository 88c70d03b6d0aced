/*
 * Signals a SyncML message that a codec could not decode or encode. It can wrap an optional cause
 * and reports a fixed name through getName.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import com.torsavio.syncml.sdk.F1Exception;

/**
 * A SyncML message that could not be read or written.
 */
public class ProtocolCodecException extends F1Exception {

    private static final long serialVersionUID = 8911706021512618523L;

    public ProtocolCodecException(String message) {
        super(message);
    }

    public ProtocolCodecException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getName() {
        return "ProtocolCodecException";
    }
}
