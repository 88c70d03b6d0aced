package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * IFTTT config parameters
 *
 * @property tokenApiUrl The IFTTT Token API URL.
 * @property redirectUri The Redirect URI.
 * @property connectionId The connection Id.
 */
class Ifttt {
    /**
     * JSON key is "tokenAPIUrl" with capital API; renaming the annotation breaks parsing of
     * existing configs.
     */
    @SerializedName("tokenAPIUrl")
    var tokenApiUrl: String = "https://token-api.example/"

    @SerializedName("redirectUri")
    var redirectUri: String = "examplecloud://connect_callback"

    /**
     * Placeholder value stays in effect unless the config supplies "connectionId".
     */
    @SerializedName("connectionId")
    var connectionId: String = "YOUR_IFTTT_CONNECTION_ID"

    /**
     * Lists only the three fields; plain class has no generated toString.
     */
    override fun toString(): String {
        return "Ifttt(tokenApiUrl='$tokenApiUrl', " +
            "redirectUri=$redirectUri, " +
            "connectionId: $connectionId)"
    }
}
