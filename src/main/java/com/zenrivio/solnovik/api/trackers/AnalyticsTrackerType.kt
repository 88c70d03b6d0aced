package com.zenrivio.solnovik.api.trackers

/**
 *
 *   SCREEN: type=Screen
 *   EVENT: type=Event
 *   USER_ATTRIBUTE: type=User_Attribute
 */
enum class AnalyticsTrackerType(val value: String) {
    /**
     * The string values, not the enum names, are what get stored under the type key.
     */
    SCREEN("Screen"),
    EVENT("Event"),
    USER_ATTRIBUTE("User_Attribute")
}
