/*
 * Gson model for a remark code, same four string fields as PayStatus.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Keys carry a "@" prefix in the JSON.
 */
data class RemarkCode (
    @SerializedName("@abbreviation") var abbreviation: String? = null,
    @SerializedName("@description") var description: String? = null,
    @SerializedName("@symbol") var symbol: String? = null,
    @SerializedName("@rank") var rank: String? = null
)
