/*
 * Gson target for the token response. Each field stays null when its JSON key is absent.
 */
package com.zenrivio.oauth.cloudservice.authtoken

import com.google.gson.annotations.SerializedName

data class ResponseModel(
    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("id_token")
    var idToken: String? = null,

    @SerializedName("session")
    var session: String? = null
)
