/*
 * Top-level Gson model of a JSON error body, which reaches the code and message through
 * errors.error.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.error

import com.google.gson.annotations.SerializedName
import com.minonia.android.network.annotations.Json

@Json
data class JsonErrorResult(
    @SerializedName("errors")
    val errors: Errors?
)
