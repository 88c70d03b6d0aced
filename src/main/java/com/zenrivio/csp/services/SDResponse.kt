/*
 * Holds one JSON response as a mutable Gson data object with application, profile, device and URL
 * fields.
 */
package com.zenrivio.csp.services

import com.google.gson.annotations.SerializedName

@Deprecated(message = "Not used after pre-Einstein onboarding flow")
data class SDResponse(
    @SerializedName("application_id")
    var applicationId: String,
    @SerializedName("ttl")
    var ttl: String,
    @SerializedName("primary_id")
    var primaryId: String?,
    @SerializedName("profile_status")
    var profileStatus: String,
    @SerializedName("urls")
    var urls: List<Url> = arrayListOf(),
    var hwid: String,
    @SerializedName("swid")
    var swid: String,
    @SerializedName("deviceid")
    var deviceid: String,
    @SerializedName("data_Status")
    var dataStatus: String
)
