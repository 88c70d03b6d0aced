/*
 * Collects retry and domain settings through chained setters and hands itself to the OkHttpSession
 * constructor, which reads the package-private fields directly. Unset values keep their defaults:
 * a 16000 ms delay limit, a 1000 ms initial delay, and zero for the connection delay and every
 * retry limit.
 */
package com.minonia.android.network.core;

import java.util.HashSet;
import java.util.Set;

public final class OkHttpSessionBuilder {

    private static final long HTTP_RETRY_DELAY_LIMIT_DEFAULT = 16000; //16seconds
    private static final long HTTP_RETRY_INITIAL_DELAY_DEFAULT = 1000; //1second

    long connectionRetryDelay;

    /**
     * A connection retry limit of 0 means a failed GET or POST is never retried; other methods use
     * a fixed limit of 1.
     */
    int connectionRetryLimitForGetMethod;

    int connectionRetryLimitForPostMethod;

    long httpRetryDelayLimit = HTTP_RETRY_DELAY_LIMIT_DEFAULT;

    long httpRetryInitialDelay = HTTP_RETRY_INITIAL_DELAY_DEFAULT;

    int httpRetryLimit;

    /**
     * The set setters add rather than replace, so repeated calls merge and duplicate codes
     * collapse.
     */
    Set<Integer> httpRetryErrorCodes = new HashSet<>();

    Set<String> restrictedDomains = new HashSet<>();

    public OkHttpSessionBuilder setHttpRetryErrorCodes(Set<Integer> codes) {
        this.httpRetryErrorCodes.addAll(codes);
        return this;
    }

    public OkHttpSessionBuilder setHttpRetryErrorCodes(int ... codes) {
        for (int code:codes) {
            this.httpRetryErrorCodes.add(code);
        }
        return this;
    }

    public OkHttpSession build() {
        // The built session receives these same set objects, so later set changes on this builder
        // also show in sessions already built.
        return new OkHttpSession(this);
    }

    public OkHttpSessionBuilder setConnectionRetryDelay(long delay) {
        this.connectionRetryDelay = delay;
        return this;
    }

    public OkHttpSessionBuilder setConnectionRetryLimitForGetMethod(int connectionRetryLimitForGetMethod) {
        this.connectionRetryLimitForGetMethod = connectionRetryLimitForGetMethod;
        return this;
    }

    public OkHttpSessionBuilder setConnectionRetryLimitForPostMethod(int connectionRetryLimitForPostMethod) {
        this.connectionRetryLimitForPostMethod = connectionRetryLimitForPostMethod;
        return this;
    }

    public OkHttpSessionBuilder setHttpRetryDelayLimit(long httpRetryDelayLimit) {
        this.httpRetryDelayLimit = httpRetryDelayLimit;
        return this;
    }

    public OkHttpSessionBuilder setHttpRetryInitialDelay(long httpRetryInitialDelay) {
        this.httpRetryInitialDelay = httpRetryInitialDelay;
        return this;
    }

    public OkHttpSessionBuilder setHttpRetryLimit(int httpRetryLimit) {
        this.httpRetryLimit = httpRetryLimit;
        return this;
    }

    /**
     * Entries are compared with the request URL's authority, so a non-default port must be
     * included, as in host:8443.
     */
    public OkHttpSessionBuilder setRestrictedDomains(String ... domains) {
        for (String domain:domains) {
            this.restrictedDomains.add(domain);
        }
        return this;
    }
}
