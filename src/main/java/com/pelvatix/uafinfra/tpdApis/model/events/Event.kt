/*
 * Maps "added"/"removed" to constants; fromValue returns null for any other string.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

enum class Event(val value: String) {
    ADDED("added"),
    REMOVED("removed");

    companion object {
        fun fromValue(value: String): Event? = values().find { it.value == value }
    }
}
