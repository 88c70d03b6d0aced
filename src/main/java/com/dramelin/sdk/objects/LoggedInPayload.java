/*
 * Getter-only holder that Gson fills from the homeUserId and token keys. A key missing from the
 * JSON leaves its getter returning null.
 */
package com.dramelin.sdk.objects;

import com.google.gson.annotations.SerializedName;

public class LoggedInPayload {

    @SuppressWarnings("unused")
    @SerializedName("homeUserId")
    private String homeUserId;

    @SerializedName("token")
    private String token;

    public String getHomeUserId() {
        return homeUserId;
    }

    public String getToken() {
        return token;
    }
}
