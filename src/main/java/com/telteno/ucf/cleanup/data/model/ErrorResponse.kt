/*
 * Gson model of the cleanup service's error body, which exposes its four fields through getters
 * and lists all of them in toString.
 */
package com.telteno.ucf.cleanup.data.model

import com.google.gson.annotations.SerializedName

/** Error body of the cleanup service. */
class ErrorResponse(
    @SerializedName("errorCode") private val errorCode: String,
    @SerializedName("message") private val message: String?,
    @SerializedName("status") private val status: Int,
    @SerializedName("details") private val details: List<String>? = null
) {
    fun errorCode(): String = errorCode
    fun message(): String? = message
    fun status(): Int = status
    /**
     * details may be null when the body carries no list.
     */
    fun details(): List<String>? = details

    /**
     * The message and details appear in the text, so logging this object logs what the service
     * sent.
     */
    override fun toString(): String = "ErrorResponse(errorCode=$errorCode, message=$message, status=$status, details=$details)"
}
