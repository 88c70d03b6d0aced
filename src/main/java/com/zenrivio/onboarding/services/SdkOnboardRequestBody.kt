/*
 * Holds the request payload for SdkOnboardApiService; unspecified fields default to a first visit
 * in US and en-US with an empty auth handle.
 */
package com.zenrivio.onboarding.services

import com.google.gson.annotations.SerializedName
import com.zenrivio.stp.storage.SdkStateManager

data class SdkOnboardRequestBody(
    @SerializedName("isRevisit") val isRevisit: Boolean = false,
    @SerializedName("channelClientCode") val channelClientCode: Int,
    @SerializedName("countryCode") val countryCode: String = "US",
    @SerializedName("cultureCode") val cultureCode: String = "en-US",
    @SerializedName("deviceRefId") val devRefId: String,
    @SerializedName("authHandle") val authHandle: String? = "",
    @SerializedName("accessToken") val userAccessToken: String? = SdkStateManager.getUserAccessTokenObj()?.token
)
