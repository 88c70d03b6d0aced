package com.minonia.mobilecomponents.android.dvapi.model.dv.async.error

import com.google.gson.annotations.SerializedName

//"errors":{"@type":"com.minonia.dv.common.header.spring.ExceptionHandling$JsonError","error":{"@code":"MEDIA-DVDM-002048","message":{"$":"Resource already exists"}}
data class Error(
    @SerializedName("@code")
    val code: String?,
    @SerializedName("message")
    val message: ErrorMessage?
)
