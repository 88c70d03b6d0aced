/*
 * Two-state activation flag carried as "Activated" or "NotActivated".
 */
package com.pelvatix.uafinfra.tpdApis.model.events

enum class IsDigitalSecureActive(val value: kotlin.String) {

    ACTIVATED("Activated"),

    NOT_ACTIVATED("NotActivated");

    companion object {
        /**
         * Any other string yields null, so callers must handle absence.
         */
        fun fromValue(value: kotlin.String): IsDigitalSecureActive? = values().find { it.value == value }
    }
}
