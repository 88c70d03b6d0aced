package com.telteno.ucf.identity.api.insurance

import com.google.gson.annotations.SerializedName

/** Request body that enrols a person in identity insurance. */
data class AddPersonalInfoRequest(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("address") val address: AddressDto
)
