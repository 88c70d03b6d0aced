package com.telteno.sdk.fssdk

/**
 * Postal address part of the personal details given to the cleanup feature.
 */
data class PersonalDataCleanupUserAddress(
    val streetAddress: String,
    val city: String,
    val state: String,
    val zipCode: String
)
