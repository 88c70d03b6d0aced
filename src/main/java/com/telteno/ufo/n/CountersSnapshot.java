/*
 * Accumulates the token service's telemetry figures across periods. The constructor only calls add
 * on a fresh object, so a new snapshot holds exactly the values passed in. Each later add sums the
 * counts and replaces the last-request details.
 */
package com.telteno.ufo.n;

import java.util.ArrayList;
import java.util.List;

/**
 * The token service figures gathered since the last telemetry report: HTTP status codes, request,
 * success and error counts, byte and time totals, and the last request's transaction id, auth
 * mode and response shape. add() sums a later period into it.
 */
public final class CountersSnapshot {
    /**
     * Status codes are appended in arrival order and duplicates are kept, so two 200 responses
     * appear twice.
     */
    public final List<Integer> statusCodes = new ArrayList<>();
    public long requests;
    public long successes;
    public long errors;
    public long errorTotal;
    public long cacheHits;
    public long requestTotal;
    public long retries;
    public long latency;
    public long waits;
    public long posts;
    public long bytes;
    public long sentBytes;
    public long selfPosts;
    public long lastResponseLength;
    public String transactionId;
    public long mode;
    public String responseSkeleton;

    public CountersSnapshot(List<Integer> statusCodes, long requests, long successes, long errors, long errorTotal,
            long cacheHits, long requestTotal, long retries, long latency, long waits, long posts, long bytes,
            long sentBytes, long selfPosts, long lastResponseLength, String transactionId, long mode,
            String responseSkeleton) {
        // Fields start at zero, null or an empty list, so this add call leaves exactly the passed
        // values.
        add(statusCodes, requests, successes, errors, errorTotal, cacheHits, requestTotal, retries, latency, waits,
                posts, bytes, sentBytes, selfPosts, lastResponseLength, transactionId, mode, responseSkeleton);
    }

    public void add(List<Integer> statusCodes, long requests, long successes, long errors, long errorTotal,
            long cacheHits, long requestTotal, long retries, long latency, long waits, long posts, long bytes,
            long sentBytes, long selfPosts, long lastResponseLength, String transactionId, long mode,
            String responseSkeleton) {
        // A null list makes addAll throw NullPointerException before any counter is changed.
        this.statusCodes.addAll(statusCodes);
        // Counts are summed, so 3 requests plus a later period's 2 gives 5.
        this.requests += requests;
        this.successes += successes;
        this.errors += errors;
        this.errorTotal += errorTotal;
        this.cacheHits += cacheHits;
        this.requestTotal += requestTotal;
        this.retries += retries;
        this.latency += latency;
        this.waits += waits;
        this.posts += posts;
        this.bytes += bytes;
        this.sentBytes += sentBytes;
        this.selfPosts += selfPosts;
        // The last-request fields are overwritten rather than summed, even with null or zero, so
        // after add they describe only the latest period.
        this.lastResponseLength = lastResponseLength;
        this.transactionId = transactionId;
        this.mode = mode;
        this.responseSkeleton = responseSkeleton;
    }
}
