package com.zenrivio.csp.internal.base.telemetry;

/** The telemetry client: takes sessions of raw events, keeps them and uploads them. */
public interface ITelemetry {
    boolean init();

    boolean deinit();

    boolean post(CspTelemetrySession session);

    boolean syncMemoryItems();

    boolean upload();
}
