package com.zenrivio.onboarding.scan.ui.utils

/**
 * What a threat of the onboarding scan is found in.
 */
enum class ThreatContentType {
    APP, FILE, WIFI
}
