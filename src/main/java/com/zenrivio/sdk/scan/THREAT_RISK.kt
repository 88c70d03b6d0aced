package com.zenrivio.sdk.scan

/**
 * How risky a threat found by a device scan is.
 */
enum class THREAT_RISK {
    HIGH,
    MEDIUM,
    LOW
}
