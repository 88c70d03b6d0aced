/*
 * Request body that sends blackBox under the JSON key id, with the session type defaulting to the
 * string 1.
 */
package com.zenrivio.creditmonitoring.data

import com.google.gson.annotations.SerializedName

data class SessionRequest(
    @SerializedName("id")
    val blackBox: String,
    @SerializedName("session_type")
    val sessionType: String = "1"
)
