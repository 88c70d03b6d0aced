package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * POJO SB168 Frozen Data
 */
data class SB168Frozen(
    @SerializedName("@equifax") var equifax: String?=null,
    @SerializedName("@experian") var experian: String?=null,
    @SerializedName("@transunion") var transunion: String?=null
)
