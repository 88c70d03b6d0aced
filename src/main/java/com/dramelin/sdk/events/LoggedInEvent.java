/*
 * Gson fills both fields from the JSON keys homeUserId and token, and each getter returns its
 * field as is.
 */
package com.dramelin.sdk.events;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class LoggedInEvent implements Event {
    @SerializedName("homeUserId")
    private String homeUserId;
    @SerializedName("token")
    private String token;

    /**
     * Gson leaves a missing key unset, so a payload without homeUserId, or an "undefined" one
     * turned into "{}", makes this return null.
     */
    @NonNull
    public String getHomeUserId() {
        return homeUserId;
    }

    @NonNull
    public String getToken() {
        return token;
    }
}
