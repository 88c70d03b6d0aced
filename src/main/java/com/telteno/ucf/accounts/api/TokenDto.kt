/*
 * Gson model of a token response: the token, its expiry string and a URL.
 */
package com.telteno.ucf.accounts.api

import com.google.gson.annotations.SerializedName

data class TokenDto(
    @SerializedName("expires")
    val expires: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("url")
    val url: String
)
