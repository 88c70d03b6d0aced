/*
 * Holds the error text, which Gson reads from the "$" key.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.error

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
    @SerializedName("$")
    val value: String?
)
