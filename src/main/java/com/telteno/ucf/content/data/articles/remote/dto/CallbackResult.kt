/*
 * Gson result of three optional strings, code, message and status, each null when not given.
 */
package com.telteno.ucf.content.data.articles.remote.dto

import com.google.gson.annotations.SerializedName

data class CallbackResult(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: String? = null,
)
