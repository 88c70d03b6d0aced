package com.minonia.android.network.core;

import java.util.Set;

/**
 * Immutable retry configuration read by the interceptors. The sets are taken from the builder as
 * they are, without copying.
 */
public class OkHttpSession {

    /**
     * Delay to wait before retrying to execute a failed request.
     */
    private final long connectionRetryDelay;

    /**
     * The maximum number of connection retries for a single GET request. (Connection retries = Total Execution - Initial Execution)
     */
    private final int connectionRetryLimitForGetMethod;

    /**
     * The maximum number of connection retries for a single POST request. (Connection retries = Total Execution - Initial Execution)
     */
    private final int connectionRetryLimitForPostMethod;

    /**
     * Initial delay used to calculate the http retry delay.
     */
    private final long httpRetryInitialDelay;

    /**
     * Max delay to wait before retrying to execute a failed request.
     */
    private final long httpRetryDelayLimit;

    /**
     * The maximum number of http retries for a single request. (Retries = Total Execution - Initial Execution)
     */
    private final int httpRetryLimit;

    /**
     * A set of HTTP error codes which when returned from gateway indicate http retry support.
     */
    private final Set<Integer> httpRetryErrorCodes;

    /**
     *  Restricted domains
     */
    private final Set<String> restrictedDomains;

    public OkHttpSession(OkHttpSessionBuilder builder) {
        this.connectionRetryDelay = builder.connectionRetryDelay;
        this.connectionRetryLimitForGetMethod = builder.connectionRetryLimitForGetMethod;
        this.connectionRetryLimitForPostMethod = builder.connectionRetryLimitForPostMethod;
        this.httpRetryInitialDelay = builder.httpRetryInitialDelay;
        this.httpRetryDelayLimit = builder.httpRetryDelayLimit;
        this.httpRetryLimit = builder.httpRetryLimit;
        this.httpRetryErrorCodes = builder.httpRetryErrorCodes;
        this.restrictedDomains = builder.restrictedDomains;
    }

    public long getConnectionRetryDelay() {
        return connectionRetryDelay;
    }

    /**
     * Methods other than GET and POST always get exactly one connection retry. Method matching is
     * case-sensitive.
     */
    public int getConnectionRetryLimit(String httpMethod) {
        if (httpMethod.equals("GET")) {
            return getConnectionRetryLimitForGetMethod();
        }
        if (httpMethod.equals("POST")) {
            return getConnectionRetryLimitForPostMethod();
        }
        // For example, a PUT that fails twice is executed twice, then fails.
        return 1;
    }

    public int getConnectionRetryLimitForGetMethod() {
        return connectionRetryLimitForGetMethod;
    }

    public int getConnectionRetryLimitForPostMethod() {
        return connectionRetryLimitForPostMethod;
    }

    public long getHttpRetryDelayLimit() {
        return httpRetryDelayLimit;
    }

    public Set<Integer> getHttpRetryErrorCodes() {
        return httpRetryErrorCodes;
    }

    public long getHttpRetryInitialDelay() {
        return httpRetryInitialDelay;
    }

    public int getHttpRetryLimit() {
        return httpRetryLimit;
    }

    public Set<String> getRestrictedDomains() {
        return restrictedDomains;
    }
}
