package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * POJO Social data
 */
data class Social(
    @SerializedName("SocialSecurityNumber") var SocialSecurityNumber:SocialSecurityNumber?=
        SocialSecurityNumber(),
    @SerializedName("Source") var Source: Source
)
