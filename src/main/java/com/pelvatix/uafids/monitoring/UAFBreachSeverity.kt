/*
 * Breach severity levels; UNKNOWN receives any SDK severity without a direct match.
 */
package com.pelvatix.uafids.monitoring

enum class UAFBreachSeverity {
    LOW,
    MEDIUM,
    HIGH,
    UNKNOWN
}
