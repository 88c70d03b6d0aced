package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class SafetyCheckPassed(
    @SerializedName("\$") var `$`: String?=null
)
