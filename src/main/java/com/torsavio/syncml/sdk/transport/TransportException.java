/*
 * Base exception for transport failures. Each constructor forwards to F1Exception, and getName
 * returns a fixed class label that subclasses such as ConnectionTimeoutException override.
 */
package com.torsavio.syncml.sdk.transport;

import com.torsavio.syncml.sdk.F1Exception;

public class TransportException extends F1Exception {
    public TransportException() {
    }

    public TransportException(String message) {
        super(message);
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransportException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }

    @Override
    public String getName() {
        return "TransportException";
    }
}
