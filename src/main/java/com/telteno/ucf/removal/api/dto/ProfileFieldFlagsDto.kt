/*
 * Reads per-field flags from JSON and converts them into the domain ProfileFieldFlags with a
 * single call. Every field is a non-nullable Boolean, so each JSON key maps to exactly one flag.
 */
package com.telteno.ucf.removal.api.dto

import com.telteno.ucf.removal.model.ProfileFieldFlags
import com.google.gson.annotations.SerializedName

/**
 * One boolean flag per profile field.
 */
internal data class ProfileFieldFlagsDto(@SerializedName("firstName")
                                 val firstName: Boolean,
                               @SerializedName("lastName")
                                 val lastName: Boolean,
                               @SerializedName("middleName")
                                 val middleName: Boolean,
                               @SerializedName("phoneNumber")
                                 val phoneNumber: Boolean,
                               @SerializedName("dateOfBirth")
                                 val dateOfBirth: Boolean,
                               @SerializedName("city")
                                 val city: Boolean,
                               @SerializedName("state")
                                 val state: Boolean,
                               @SerializedName("streetAddress")
                                 val streetAddress: Boolean,
                               @SerializedName("zipCode")
                                 val zipCode: Boolean) {

    /**
     * Builds the domain object by passing the nine flags by position, not by name.
     */
    fun toProfileFieldFlags(): ProfileFieldFlags {
        // Every argument is a Boolean, so the compiler cannot catch a mismatch in order. If this
        // order drifts from ProfileFieldFlags' parameter order, flags are swapped silently, for
        // example city landing on state.
        return ProfileFieldFlags(firstName, lastName, middleName, phoneNumber, dateOfBirth, city, state, streetAddress, zipCode)
    }

}
