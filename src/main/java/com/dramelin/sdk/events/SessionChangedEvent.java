/*
 * Gson-populated session change with an action string, an expert id, an expertise array, a pool
 * and a session id. Only action is annotated non-null; the other four are marked nullable, so
 * callers should check them before use. Each getter returns its field itself, so the expertise
 * array is returned by reference. Writing into that array alters this event.
 */
package com.dramelin.sdk.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SessionChangedEvent implements Event {
    @SerializedName("action")
    private String action;
    @SerializedName("expertId")
    private String expertId;
    @SerializedName("expertise")
    private String[] expertise;
    @SerializedName("pool")
    private String pool;
    @SerializedName("sessionId")
    private String sessionId;

    @NonNull
    public String getAction() {
        return action;
    }

    @Nullable
    public String getExpertId() {
        return expertId;
    }

    @Nullable
    public String[] getExpertise() {
        return expertise;
    }

    @Nullable
    public String getPool() {
        return pool;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }
}
