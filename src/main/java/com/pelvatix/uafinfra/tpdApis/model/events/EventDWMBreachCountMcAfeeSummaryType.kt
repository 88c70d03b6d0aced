/*
 * Maps a type string to the enum's single constant.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

/**
 * Type
 *
 * Values: EventDWMBreachCountMcAfeeSummary
 */


enum class EventDWMBreachCountMcAfeeSummaryType(val value: String) {
    EventDWMBreachCountMcAfeeSummary("eventDWMBreachCountMcAfeeSummary");

    companion object {
        /**
         * The match is exact and case-sensitive, so only the lowercase-first string matches; the
         * capitalised name returns null.
         */
        fun fromValue(value: String): EventDWMBreachCountMcAfeeSummaryType? = values().firstOrNull { it.value == value }
    }
}
