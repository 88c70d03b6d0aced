/*
 * A name in which only the middle part is optional, defaulting to null.
 */
package com.telteno.sdk.fssdk

data class PersonalDataCleanupUserName(
    val firstName: String,
    val middleName: String? = null,
    val lastName: String,
)
