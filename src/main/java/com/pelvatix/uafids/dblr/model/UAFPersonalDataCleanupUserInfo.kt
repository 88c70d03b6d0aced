package com.pelvatix.uafids.dblr.model

/**
 * [UAFPersonalDataCleanupUserInfo] is used to hold the UAF data cleanup user information.
 *
 */
data class UAFPersonalDataCleanupUserInfo(
    val dateOfBirth: String,
    val name:  UAFPersonalDataCleanupUserName,
    val address: UAFPersonalDataCleanupUserAddress,
    val emailAddress: String,
    val phoneNumber: String? = null
)
