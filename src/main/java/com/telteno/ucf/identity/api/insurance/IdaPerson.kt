package com.telteno.ucf.identity.api.insurance

import com.google.gson.annotations.SerializedName

/** The person enrolled in identity insurance, and the state of the enrolment. */
data class IdaPerson(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("address") val address: AddressDto?,
    @SerializedName("status") val status: String?
)
