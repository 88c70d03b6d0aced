/*
 * Request body for sendPersonalDetails, serialized by Gson with snake_case keys, and the toString
 * override sets the text shown when it is logged.
 */
package com.telteno.ucf.identity.api.insurance

import com.google.gson.annotations.SerializedName

/**
 * Request body with a person's name and address.
 */
data class PersonalDetails(
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("address") val address: AddressDto
) {
    override fun toString(): String =
            "onAccessibilityEvent(firstName=$firstName, lastName=$lastName, address=$address)"
}
