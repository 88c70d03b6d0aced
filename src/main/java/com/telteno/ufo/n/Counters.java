package com.telteno.ufo.n;

/** Telemetry counters that the token service adds its figures to (see DoormanTokenStore.flushCounters). */
public final class Counters {
    public CountersSnapshot snapshot;
}
