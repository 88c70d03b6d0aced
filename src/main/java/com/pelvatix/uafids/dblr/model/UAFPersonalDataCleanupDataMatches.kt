/*
 * Nine mutable Boolean flags, one per personal-data field, filled from the SDK's match object by
 * convertToUAFPersonalDataCleanupDataMatches.
 */
package com.pelvatix.uafids.dblr.model

data class UAFPersonalDataCleanupDataMatches(
    var firstName: Boolean,
    var lastName: Boolean,
    var middleName: Boolean,
    var phoneNumber: Boolean,
    var dateOfBirth: Boolean,
    var city: Boolean,
    var state: Boolean,
    var streetAddress: Boolean,
    var zipCode: Boolean
)
