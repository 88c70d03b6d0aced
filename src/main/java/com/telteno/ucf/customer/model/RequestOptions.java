package com.telteno.ucf.customer.model;

/** Options of a customer request: whether a cached answer may be used, and the time allowed. */
public final class RequestOptions {
    private final boolean allowCached;
    private final long timeoutMs;

    public RequestOptions(boolean allowCached, long timeoutMs) {
        this.allowCached = allowCached;
        this.timeoutMs = timeoutMs;
    }

    public RequestOptions() {
        this(true, 30_000L);
    }

    public boolean isAllowCached() {
        return allowCached;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }
}
