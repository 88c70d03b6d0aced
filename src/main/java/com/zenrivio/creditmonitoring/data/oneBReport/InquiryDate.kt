package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class InquiryDate (
    @field:SerializedName("\$")
    var `$`: String?=null
)
