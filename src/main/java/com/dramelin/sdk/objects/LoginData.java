/*
 * Immutable login arguments that FunctionBuilder serializes into the object passed to
 * AE_SDK.auth.login. Every field may be null, and FunctionBuilder's Gson omits null fields, so
 * only the values given appear in the script.
 */
package com.dramelin.sdk.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LoginData {
    @SerializedName("token")
    private final String token;

    @SerializedName("name")
    private final String name;

    @SerializedName("mdn")
    private final String mdn;

    @SerializedName("imageUrl")
    private final String imageUrl;

    @SerializedName("correlationId")
    private final String correlationId;

    public LoginData(@Nullable String token, @Nullable String name, @Nullable String mdn, @Nullable String imageUrl, @Nullable String correlationId) {
        this.token = token;
        this.name = name;
        this.mdn = mdn;
        this.imageUrl = imageUrl;
        this.correlationId = correlationId;
    }
}
