package com.telteno.ufo.telemetry;

/**
 * Holder of counters plus a nested Counters instance.
 */
public final class Counts {
    // Totals.
    long enabled, disabled;
    long disableRequested;
    long fsAccessibility, passwordChanged, deviceAdmin, callbacks, valuesTotal;
    long valueTotal;
    /**
     * Created in the constructor, so it is never null after construction.
     */
    Counters counters;

    public Counts() {
        counters = new Counters();
    }
}
