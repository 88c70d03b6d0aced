package com.pelvatix.uafids.dblr.model

/**
 * [UAFPersonalDataCleanupUserAddress] is used to hold the UAF data cleanup user address information.
 *
 */
data class UAFPersonalDataCleanupUserAddress(
    var streetAddress: String,
    var city: String,
    var state: String,
    var zipcode: String
)
