/*
 * Request body listing the breaches to archive by id under breach_ids. The list is written as
 * given, empty or with repeats.
 */
package com.telteno.ucf.breach.data.api;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/** Archives breaches, by id. */
public final class ArchiveRequest {
    @SerializedName("breach_ids")
    private List<String> breachIds;

    public ArchiveRequest(List<String> breachIds) {
        this.breachIds = breachIds;
    }

    public List<String> getBreachIds() {
        return breachIds;
    }
}
