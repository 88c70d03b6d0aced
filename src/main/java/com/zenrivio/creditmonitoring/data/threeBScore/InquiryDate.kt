package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class InquiryDate(
    @SerializedName("\$")
    var `$`: String? = null
)
