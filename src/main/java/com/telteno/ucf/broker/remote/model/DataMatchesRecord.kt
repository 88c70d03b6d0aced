/*
 * Holds the JSON form of the nine match flags of a broker record, which Gson reads under the
 * SerializedName keys, and converts it to the domain DataMatches.
 */
package com.telteno.ucf.broker.remote.model

import com.telteno.ucf.broker.domain.DataMatches
import com.google.gson.annotations.SerializedName

/** Wire form of the details a broker record matched. */
data class DataMatchesRecord(
    @SerializedName("firstName") val firstName: Boolean,
    @SerializedName("lastName") val lastName: Boolean,
    @SerializedName("middleName") val middleName: Boolean,
    @SerializedName("phoneNumber") val phoneNumber: Boolean,
    @SerializedName("dateOfBirth") val dateOfBirth: Boolean,
    @SerializedName("city") val city: Boolean,
    @SerializedName("state") val state: Boolean,
    @SerializedName("streetAddress") val streetAddress: Boolean,
    @SerializedName("zipCode") val zipCode: Boolean
) {
    /**
     * Arguments are passed by position and all of them are Boolean, so a change in the order of
     * DataMatches' constructor would swap meanings without any compile error.
     */
    fun toDomain(): DataMatches =
        DataMatches(firstName, lastName, middleName, phoneNumber, dateOfBirth, city, state, streetAddress, zipCode)
}
