package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Asks for the breaches changed since a time. */
public final class BreachUpdateRequest {
    @SerializedName("since")
    private String since;

    public BreachUpdateRequest(String since) {
        this.since = since;
    }

    public String getSince() {
        return since;
    }
}
