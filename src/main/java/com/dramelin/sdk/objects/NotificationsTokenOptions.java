/*
 * Arguments for setNotificationsToken, serialized by Gson under the SerializedName keys. The
 * two-argument constructor leaves isApnsToken false. Being a primitive, it is always written, even
 * as false.
 */
package com.dramelin.sdk.objects;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class NotificationsTokenOptions {
    @SerializedName("isApnsToken")
    private boolean isApnsToken = false;

    @SerializedName("token")
    private final String token;

    @SerializedName("appBundleId")
    private final String appBundleId;

    public NotificationsTokenOptions(@NonNull String token, @NonNull String appBundleId) {
        this.token = token;
        this.appBundleId = appBundleId;
    }

    public NotificationsTokenOptions(@NonNull String token, @NonNull String appBundleId, boolean isApnsToken) {
        this.token = token;
        this.appBundleId = appBundleId;
        this.isApnsToken = isApnsToken;
    }
}
