/*
 * Gson-serialized pair of token type and token value for the logout request.
 */
package com.zenrivio.oauth.cloudservice.logoutservice

import com.google.gson.annotations.SerializedName

data class LogoutRequestModel(

    @SerializedName("token_type")
    val token_type: String,
    @SerializedName("token")
    val token: String
)
