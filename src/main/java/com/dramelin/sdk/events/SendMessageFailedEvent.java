/*
 * Same JSON shape as MessageSentEvent: message, metadata, sessionId and type are bound by Gson to
 * the keys of the same names. None of its getters carry nullability annotations. Any key missing
 * from the payload comes back as null, including the nested Metadata.
 */
package com.dramelin.sdk.events;

import com.google.gson.annotations.SerializedName;

public class SendMessageFailedEvent implements Event {
    @SerializedName("message")
    private String message;
    @SerializedName("metadata")
    private Metadata metadata;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("type")
    private String type;

    public String getMessage() {
        return message;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getType() {
        return type;
    }
}
