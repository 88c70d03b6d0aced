/*
 * Holds a profile as Gson reads it from JSON, with every value still a plain string. toProfile
 * turns it into the domain Profile. It groups the name parts and the address parts into their own
 * objects and parses the birth date.
 */
package com.telteno.ucf.removal.api.dto

import com.telteno.ucf.removal.model.PersonName
import com.telteno.ucf.removal.model.PostalAddress
import com.telteno.ucf.removal.model.Profile
import com.google.gson.annotations.SerializedName

import java.time.LocalDate

internal data class ProfileDto(@SerializedName("email")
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
                            val dateOfBirth: String

                        ) {
    /**
     * Any malformed dateOfBirth makes this throw instead of returning a partial Profile.
     */
    fun toProfile(): Profile {
        // The name parts go in by position as first, middle, last; a null middleName passes
        // through unchanged.
        val name = PersonName(firstName, middleName, lastName)
        val address = PostalAddress(streetAddress, city, state, zipCode)
        // ISO-8601 local date only, such as 1990-04-15; text like 04/15/1990 throws
        // DateTimeParseException.
        val birthday = LocalDate.parse(dateOfBirth)
        // Named arguments keep each value on the matching Profile parameter whatever order Profile
        // declares them in.
        return Profile(
            birthday = birthday,
            name = name,
            email = email,
            address = address,
            phoneNumber = phoneNumber
        )
    }
}
