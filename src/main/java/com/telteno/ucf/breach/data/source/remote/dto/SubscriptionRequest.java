/*
 * Request body listing target ids under targetIds, with no flag that tells subscribe from
 * unsubscribe. The list is written as given.
 */
package com.telteno.ucf.breach.data.source.remote.dto;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/** Subscribes to or unsubscribes from targets, by id. */
public final class SubscriptionRequest {
    @SerializedName("targetIds")
    private List<String> targetIds;

    public SubscriptionRequest(List<String> targetIds) {
        this.targetIds = targetIds;
    }

    public List<String> getTargetIds() {
        return targetIds;
    }
}
