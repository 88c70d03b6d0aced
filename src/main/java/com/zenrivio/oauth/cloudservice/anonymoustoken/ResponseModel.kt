/*
 * Token reply that Gson fills from these JSON keys. The service copies access_token, token_type
 * and the three Int lifetimes into stored tokens, but not refresh_token.
 */
package com.zenrivio.oauth.cloudservice.anonymoustoken

import com.google.gson.annotations.SerializedName

data class ResponseModel(
        @SerializedName("access_token")
        val access_token: String,
        @SerializedName( "refresh_token")
        val refresh_token: String,
        @SerializedName("refresh_token_ttl")
        val refresh_token_ttl: Int,
        @SerializedName("access_token_ttl")
        val access_token_ttl: Int,
        @SerializedName("token_type")
        val token_type: String,
        @SerializedName("expires_in")
        val expires_in: Int)
