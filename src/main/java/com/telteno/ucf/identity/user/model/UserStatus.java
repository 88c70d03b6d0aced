/*
 * Holds the scan state: the last scan start as a string, a flag for a running scan and three
 * counts, mapped by Gson keys and read back through getters.
 */
package com.telteno.ucf.identity.user.model;

import com.google.gson.annotations.SerializedName;

/** Status of the data-broker scans of the user. */
public final class UserStatus {
    @SerializedName("lastScanStartedDate")
    private String lastScanStartedDate;
    /**
     * A primitive boolean, so it can never be null; when no value is set it reads as false.
     */
    @SerializedName("scanInProgress")
    private boolean scanInProgress;
    /**
     * The three counts are primitive ints, so a count that was never set reads as 0 rather than as
     * absent.
     */
    @SerializedName("removalInProgress")
    private int removalInProgress;
    @SerializedName("removed")
    private int removed;
    @SerializedName("found")
    private int found;

    public UserStatus(String lastScanStartedDate, boolean scanInProgress, int removalInProgress, int removed, int found) {
        this.lastScanStartedDate = lastScanStartedDate;
        this.scanInProgress = scanInProgress;
        this.removalInProgress = removalInProgress;
        this.removed = removed;
        this.found = found;
    }

    public String getLastScanStartedDate() {
        return lastScanStartedDate;
    }

    public boolean isScanInProgress() {
        return scanInProgress;
    }

    public int getRemovalInProgress() {
        return removalInProgress;
    }

    public int getRemoved() {
        return removed;
    }

    public int getFound() {
        return found;
    }
}
