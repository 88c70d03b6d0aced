/*
 * Gson-populated event for a message: the text and type, an optional session id, and an optional
 * nested Metadata that Gson builds from the metadata object. The getters return fields directly.
 * The annotations mark metadata and sessionId as the values callers should expect to be missing.
 */
package com.dramelin.sdk.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MessageSentEvent implements Event {
    @SerializedName("message")
    private String message;
    @SerializedName("metadata")
    private Metadata metadata;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("type")
    private String type;

    @NonNull
    public String getMessage() {
        return message;
    }

    /**
     * Null when the payload had no metadata object, for example when "undefined" was turned into
     * "{}".
     */
    @Nullable
    public Metadata getMetadata() {
        return metadata;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @NonNull
    public String getType() {
        return type;
    }
}
