/*
 * Holds nine non-null Booleans, one per personal detail such as name, birth date or address, with
 * no defaults.
 */
package com.telteno.sdk.fssdk

data class PersonalDataCleanupDataMatches(
        val firstName: Boolean,
        val lastName: Boolean,
        val middleName: Boolean,
        val phoneNumber: Boolean,
        val dateOfBirth: Boolean,
        val city: Boolean,
        val state: Boolean,
        val streetAddress: Boolean,
        val zipCode: Boolean
)
