/*
 * Parsed result of an item change: its ref and a status. Both are raw strings, so status values
 * are not checked against any set.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Result of a change of a monitored item. */
public final class ItemResult {
    @SerializedName("ref")
    private String ref;
    @SerializedName("status")
    private String status;

    public ItemResult(String ref, String status) {
        this.ref = ref;
        this.status = status;
    }

    public String getRef() {
        return ref;
    }

    public String getStatus() {
        return status;
    }
}
