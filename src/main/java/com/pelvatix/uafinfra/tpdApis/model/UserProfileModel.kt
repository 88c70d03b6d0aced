/*
 * Data class of user profile fields; every parameter has a default, so an instance can be built
 * with no arguments.
 */
package com.pelvatix.uafinfra.tpdApis.model

data class UserProfileModel(
    val firstName: String? = null,
    val lastName: String? = null,
    var accEmail: String? = null,
    val primaryDwmContactEmail: String? = null,
    val deviceId: String? = null,
    val completedSteps: CompletedSteps? = null,
    val featuresActivated: FeaturesActivated? = null,
    var hashedCustomerRefId: String = "",
    var totalUnReadNotificationsCount: Int = 0,
    var otherServiceSubscriptions: OtherServiceSubscriptions? = null,
    var firebaseToken: String? = null
)
