package com.telteno.sdk.fssdk

import java.time.LocalDate

/**
 * Personal details the cleanup feature works with; phone number is optional and defaults to null.
 */
data class PersonalDataCleanupUserInfo(
    val dateOfBirth: LocalDate,
    val name: PersonalDataCleanupUserName,
    val address: PersonalDataCleanupUserAddress,
    val emailAddress: String,
    val phoneNumber: String? = null
)
