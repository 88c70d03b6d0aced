/*
 * Maps ignored wifi alert kinds to the exact strings they carry, and fromValue reverses that
 * mapping.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

enum class IgnoredWifiAlertType(val value: kotlin.String) {

    SAFE_OR_RISKY_TO_UNSAFE("SafeOrRiskyToUnsafe"),

    TRUSTED_BECOMES_UNSAFE_VPN_OFF("TrustedBecomesUnsafeVPNOff"),

    TRUSTED_BECOMES_UNSAFE_VPN_ON("TrustedBecomesUnsafeVPNOn"),

    UNKNOWN("Unknown"),

    UNSAFE_VPN_OFF("UnsafeVPNOff"),

    UNSAFE_VPN_ON("UnsafeVPNOn");

    companion object {
        /**
         * The match is exact and case-sensitive, and an unrecognised string returns null rather
         * than UNKNOWN.
         */
        fun fromValue(value: kotlin.String): IgnoredWifiAlertType? = values().find { it.value == value }
    }
}
