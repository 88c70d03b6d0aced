package com.pelvatix.neon.observer

import com.zenrivio.wfp.result.WifiRisk

/**
 * The risk of the current Wi-Fi network as the app shows it: Low and Medium engine levels are
 * Risky, High is Unsafe; an attack in progress is UnderAttack.
 */
enum class NeonWifiRiskLevel {
    Safe,
    Risky,
    Unsafe,
    UnderAttack
}

fun WifiRisk.RiskLevel.convertToNeonWifiRiskLevel(): NeonWifiRiskLevel = when (this) {
    WifiRisk.RiskLevel.High -> NeonWifiRiskLevel.Unsafe
    WifiRisk.RiskLevel.Medium, WifiRisk.RiskLevel.Low -> NeonWifiRiskLevel.Risky
    WifiRisk.RiskLevel.Unspecified -> NeonWifiRiskLevel.Safe
}

/** Converts a stored engine level name (e.g. "High"); an unknown name reads as Safe. */
fun String.convertToNeonWifiRiskLevel(): NeonWifiRiskLevel =
    WifiRisk.RiskLevel.values().firstOrNull { it.name.equals(this, ignoreCase = true) }
        ?.convertToNeonWifiRiskLevel()
        ?: NeonWifiRiskLevel.values().firstOrNull { it.name.equals(this, ignoreCase = true) }
        ?: NeonWifiRiskLevel.Safe
