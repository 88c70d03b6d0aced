package com.telteno.upstream;

import java.util.Map;

/**
 * Metric values that {@link Upstream#sendMetrics} sends: counters and gauges, as in
 * {@link UpstreamMetric}.
 */
public final class Metrics {
    private Metrics() {
    }

    public static final class Counter extends UpstreamMetric.Counter {
    }

    /** A named set of values, stamped with the time it was made. */
    public static final class Gauge extends UpstreamMetric.Gauge {
        public Gauge(String name, Map value) {
            super(name, value);
        }
    }
}
