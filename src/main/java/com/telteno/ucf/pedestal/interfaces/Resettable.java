/*
 * Single reset method, extended by AuthorizationMonitor, FreaRepository and SelectionState.
 */
package com.telteno.ucf.pedestal.interfaces;

public interface Resettable {
    void reset();
}
