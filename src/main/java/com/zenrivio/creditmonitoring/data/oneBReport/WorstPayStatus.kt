/*
 * Carries the same four "@"-keyed optional strings as VerificationIndicator, all filled by Gson.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must null-check before use.
 */
data class WorstPayStatus(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,
    @SerializedName("@description")
    var description: String? = null,
    @SerializedName("@symbol")
    var symbol: String? = null,
    @SerializedName("@rank")
    var rank: String? = null
)
