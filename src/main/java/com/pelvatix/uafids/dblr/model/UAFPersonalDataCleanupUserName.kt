package com.pelvatix.uafids.dblr.model

/**
 * [UAFPersonalDataCleanupUserName] is used to hold the UAF data cleanup user name information.
 *
 */
data class UAFPersonalDataCleanupUserName(
    var firstName: String,
    var middleName: String? = null,
    var lastName: String
)
