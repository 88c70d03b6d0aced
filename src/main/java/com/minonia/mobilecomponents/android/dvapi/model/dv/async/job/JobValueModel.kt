/*
 * Wraps one string from the JSON key "$", used for uid and status.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.job

import com.google.gson.annotations.SerializedName

data class JobValueModel(
    @SerializedName("$")
    var value: String?
)
