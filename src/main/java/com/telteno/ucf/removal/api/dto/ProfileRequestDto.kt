/*
 * Holds the profile fields sent in a request body, with the same JSON keys as ProfileDto.
 */
package com.telteno.ucf.removal.api.dto

import com.google.gson.annotations.SerializedName

/**
 * This class has no conversion method, so every value stays a raw string, including dateOfBirth.
 * Only middleName and phoneNumber are declared nullable; all other fields are declared non-null.
 */
internal data class ProfileRequestDto(@SerializedName("email")
                               val email: String,

                               @SerializedName("firstName")
                               val firstName: String,

                               @SerializedName("middleName")
                               val middleName: String?,

                               @SerializedName("lastName")
                               val lastName: String,

                               @SerializedName("streetAddress")
                               val streetAddress: String,

                               @SerializedName("city")
                               val city: String,

                               @SerializedName("state")
                               val state: String,

                               @SerializedName("zipCode")
                               val zipCode: String,

                               @SerializedName("phoneNumber")
                               val phoneNumber: String?,

                               @SerializedName("dateOfBirth")
                               val dateOfBirth: String)
