/*
 * Holds call-filter state; every field defaults to null, so each may be absent.
 */
package com.pelvatix.neon.features

data class CallFilterStatus(
    val callFilterTurnedOn: Boolean? = null,
    val spamCallsBlocked: Int? = null,
    val filterLevel: FilterLevel? = null
) {
    enum class FilterLevel {
        HIGH_RISK_ONLY,
        HIGH_AND_MEDIUM_RISK,
        ALL_RISK_LEVELS
    }
}
