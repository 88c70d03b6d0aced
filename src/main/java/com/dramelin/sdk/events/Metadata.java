/*
 * Nested JSON object used by MessageSentEvent and SendMessageFailedEvent, bound by Gson to an
 * expertise array and the messagingPool and senderType strings.
 */
package com.dramelin.sdk.events;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Metadata {
    @SerializedName("expertise")
    private String[] expertise;
    @SerializedName("messagingPool")
    private String messagingPool;
    @SerializedName("senderType")
    private String senderType;

    /**
     * Returns the array held by this object itself, so a caller that writes into it changes this
     * object's contents.
     */
    @NonNull
    public String[] getExpertise() {
        return expertise;
    }

    @NonNull
    public String getMessagingPool() {
        return messagingPool;
    }

    @NonNull
    public String getSenderType() {
        return senderType;
    }
}
