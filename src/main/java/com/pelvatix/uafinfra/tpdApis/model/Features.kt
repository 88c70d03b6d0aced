/*
 * Holds four required Boolean flags, one per feature area, with no defaults.
 */
package com.pelvatix.uafinfra.tpdApis.model

data class Features(
    val homePage: Boolean,
    val services: Boolean,
    val alertsNotifications: Boolean,
    val helpSupport: Boolean
)
