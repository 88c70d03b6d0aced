/*
 * Holds package-visible long counters that start at zero and has no behaviour of its own.
 */
package com.telteno.ufo.telemetry;

// Plain holder of counters.
public final class Counters {
    long disabled, enabled;
    long fsAccessibility, deviceAdmin, create, disableRequested;
    long valuesTotal;
    long valueTotal;
}
