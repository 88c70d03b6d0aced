/*
 * Gson-populated incoming-message event with three strings bound to the JSON keys from, message
 * and type.
 */
package com.dramelin.sdk.events;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class MessageReceivedEvent implements Event {
    @SerializedName("from")
    private String from;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;

    /**
     * Each getter returns its field directly; a key absent from the payload leaves its field null,
     * so the getter returns null.
     */
    @NonNull
    public String getFrom() {
        return from;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getType() {
        return type;
    }
}
