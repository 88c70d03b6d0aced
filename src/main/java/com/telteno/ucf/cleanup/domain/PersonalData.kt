package com.telteno.ucf.cleanup.domain

import com.telteno.ucf.cleanup.data.model.PersonalDataDto

/** The details of the user that data brokers are searched for. */
data class PersonalData(
    val firstName: String,
    val middleName: String?,
    val lastName: String,
    val dateOfBirth: String?,
    val streetAddress: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val phoneNumber: String?
) {
    fun toRequest(): PersonalDataDto =
        PersonalDataDto(firstName, middleName, lastName, dateOfBirth, streetAddress, city, state, zipCode, phoneNumber)
}
