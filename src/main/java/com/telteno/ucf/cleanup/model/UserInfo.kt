package com.telteno.ucf.cleanup.model

import java.time.LocalDate

/** Name of the user whose personal data is searched for on data-broker sites. */
data class Name(
    val firstName: String,
    val middleName: String? = null,
    val lastName: String,
)

/** Postal address of the user. */
data class Address(
    val streetAddress: String,
    val city: String,
    val state: String,
    val zipCode: String,
)

/** The personal data that the cleanup scans search for. */
data class UserInfo(
    val dateOfBirth: LocalDate,
    val name: Name,
    val address: Address,
    val emailAddress: String,
    val phoneNumber: String? = null,
)
