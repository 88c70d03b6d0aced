package com.telteno.ucf.personaldata.api.model

import com.google.gson.annotations.SerializedName

/** Request body that asks a data broker to remove the user's record. */
data class CleanupRequestBody(
    @SerializedName("reference") val reference: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("middle_name") val middleName: String?,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("street_address") val streetAddress: String,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("zip_code") val zipCode: String,
    @SerializedName("note") val note: String?,
    @SerializedName("date") val date: String
)
