/*
 * Names the read, unread and delete requests, each for one alert or for all of them, by a string
 * value; fromValue matches that string exactly and gives null when none is equal.
 */
package com.pelvatix.uafinfra.tpdApis.model.alertCenter

enum class AlertCenterRequestType(val value: String) {
    MARK_SPECIFIC_READ("markSpecificRead"),
    MARK_ALL_READ("markAllRead"),
    MARK_SPECIFIC_UNREAD("markSpecificUnread"),
    MARK_ALL_UNREAD("markAllUnRead"),
    MARK_SPECIFIC_DELETE("markSpecificDelete"),
    MARK_ALL_DELETE("markAllDelete");

    companion object {
        fun fromValue(value: String) = values().find { it.value == value }
    }
}
