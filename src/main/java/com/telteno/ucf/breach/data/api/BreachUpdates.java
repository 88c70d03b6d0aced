/*
 * Parsed answer to a since query: the ids of the changed breaches and the updated_at stamp, kept
 * as a raw string.
 */
package com.telteno.ucf.breach.data.api;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/** The breaches changed since the time asked for. */
public final class BreachUpdates {
    @SerializedName("breach_ids")
    private List<String> breachIds;
    /**
     * It stays a string, so no date format is checked here.
     */
    @SerializedName("updated_at")
    private String updatedAt;

    public BreachUpdates(List<String> breachIds, String updatedAt) {
        this.breachIds = breachIds;
        this.updatedAt = updatedAt;
    }

    public List<String> getBreachIds() {
        return breachIds;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
