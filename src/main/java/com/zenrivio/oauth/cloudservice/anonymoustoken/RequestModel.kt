/*
 * Token request body that Gson writes as client_id, a nested claims object, and grant_type.
 */
package com.zenrivio.oauth.cloudservice.anonymoustoken

import com.google.gson.annotations.SerializedName

data class RequestModel(
        @SerializedName("client_id")
        val client_id: String,
        @SerializedName( "claims")
        val claims: Claims,
        @SerializedName("grant_type")
        val grant_type: String)
