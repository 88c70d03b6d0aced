/*
 * Gson model pairing custom remark text with a coded remark.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class Remark (
    @SerializedName("@customRemark") var customRemark: String? = null,
    @SerializedName("RemarkCode") var remarkCode: RemarkCode? = RemarkCode()
)
