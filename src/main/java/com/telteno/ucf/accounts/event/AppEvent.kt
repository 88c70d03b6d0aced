package com.telteno.ucf.accounts.event

/** Events of the accounts module. */
sealed class AppEvent(val name: String) {
    /** An event that is reported with its [attributes]. */
    class Tracked(name: String) : AppEvent(name) {
        private val attributes = mutableMapOf<String, String>()

        fun attributes(): MutableMap<String, String> = attributes
    }
}
