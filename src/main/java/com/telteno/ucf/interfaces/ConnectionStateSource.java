/*
 * Component exposing connection state both as a boolean snapshot and as a StateFlow, with settable
 * connection and retry counters and a disconnect call.
 */
package com.telteno.ucf.interfaces;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface ConnectionStateSource extends com.telteno.ucf.pedestal.interfaces.Component {
    boolean isConnected();
    int getConnectionCount();
    void setConnectionCount(int value);
    void disconnect();
    @NotNull
    StateFlow<Boolean> connectedFlow();

    int getRetryCount();
    void setRetryCount(int value);
}
