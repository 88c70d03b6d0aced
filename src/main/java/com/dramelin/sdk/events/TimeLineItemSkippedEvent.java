/*
 * Built directly by EventsCallbackInvoker, not by Gson. The raw payload string becomes
 * itemContentId, or "{}" when the payload was null or "undefined".
 */
package com.dramelin.sdk.events;

import androidx.annotation.NonNull;

public class TimeLineItemSkippedEvent implements Event {
    private final String itemContentId;

    public TimeLineItemSkippedEvent(String itemContentId) {
        this.itemContentId = itemContentId;
    }

    @NonNull
    public String getItemContentId() {
        return itemContentId;
    }
}
