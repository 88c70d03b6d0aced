/*
 * Exception type whose getName reports the fixed label ConnectionTimeoutException.
 */
package com.torsavio.syncml.sdk.transport;

public class ConnectionTimeoutException extends TransportException {
    @Override
    public String getName() {
        return "ConnectionTimeoutException";
    }
}
