package com.telteno.sdk.fssdk

/**
 * Breach severity level.
 */
enum class BreachSeverity {
    /**
     * Constants are declared from lowest to highest, so ordinal and compareTo follow severity
     * order.
     */
    LOW,
    MEDIUM,
    HIGH,
}
