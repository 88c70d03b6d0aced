/*
 * Parsed summary of a scan: a timestamp and how many new breaches it found. Missing keys read as
 * 0, since both fields are primitives.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Result of a scan of the monitored items. */
public final class ScanResult {
    /**
     * Held as a long, so values beyond the int range fit.
     */
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("new_breaches")
    private int newBreaches;

    public ScanResult(long timestamp, int newBreaches) {
        this.timestamp = timestamp;
        this.newBreaches = newBreaches;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getNewBreaches() {
        return newBreaches;
    }
}
