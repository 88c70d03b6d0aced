/*
 * Parsed list of subscribed target ids under targetIds, the same key SubscriptionRequest writes. A
 * missing key leaves it null.
 */
package com.telteno.ucf.breach.data.source.remote.dto;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/** The ids of the targets subscribed to. */
public final class SubscriptionsResponse {
    @SerializedName("targetIds")
    private List<String> targetIds;

    public SubscriptionsResponse(List<String> targetIds) {
        this.targetIds = targetIds;
    }

    public List<String> getTargetIds() {
        return targetIds;
    }
}
