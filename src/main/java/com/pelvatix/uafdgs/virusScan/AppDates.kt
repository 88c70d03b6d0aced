/*
 * Holds an app's formatted install and last-update dates as text.
 */
package com.pelvatix.uafdgs.virusScan

data class AppDates(
    val installDate: String,
    val lastUpdateDate: String
)
