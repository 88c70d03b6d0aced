/*
 * Holds package-visible long tallies that start at zero and has no methods of its own.
 */
package com.telteno.ufo.telemetry;

// Plain holder of counters.
public final class Totals {
    long enabled, disabled, passwordChanged;
    long fsAccessibility, accessibilityEvent, deviceAdmin, create, disableRequested;
    long homeAction;
    long valuesTotal, callbacks;
    long valueTotal;
}
