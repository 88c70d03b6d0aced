package com.telteno.ufo.reputation;

/**
 * Reputation lookups and the outcome of one batch of them.
 */
public final class Reputation {

    private Reputation() {
    }

    /** Outcome of one batch of lookups (see ReputationLookup.query). */
    public static final class Result {
        public enum Status {
            OK,
            ERROR,
            /** The service refused the credentials (401 or 412). */
            EXPIRED
        }

        public Status status = Status.OK;
        /** Error code of the last request that could not be made: 1 network, 2 not runnable. */
        public int errorCode;
        /** True when the answer came from the cache rather than the service. */
        public boolean cached;
        /** True when only some of the items were looked up. */
        public boolean partial;
        public long durationMs;
        /** Size of the last response body read. */
        public int bytesRead;
    }
}
