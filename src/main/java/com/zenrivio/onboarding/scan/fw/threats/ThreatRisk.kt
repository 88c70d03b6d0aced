package com.zenrivio.onboarding.scan.fw.threats

/**
 * How dangerous a threat found by the onboarding scan is.
 */
enum class ThreatRisk {
    HIGH, MEDIUM, LOW
}
