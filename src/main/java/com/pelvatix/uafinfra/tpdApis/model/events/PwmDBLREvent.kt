package com.pelvatix.uafinfra.tpdApis.model.events

enum class PwmDBLREvent(val value: kotlin.String) {

    ADDED("Added"),

    REMOVED("Removed");

    companion object {
        /**
         * Only "Added" or "Removed" match exactly; anything else returns null.
         */
        fun fromValue(value: kotlin.String): PwmDBLREvent? = values().find { it.value == value }
    }
}
