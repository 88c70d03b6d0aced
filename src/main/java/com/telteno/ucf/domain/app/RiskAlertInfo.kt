package com.telteno.ucf.domain.app

import com.telteno.ucf.interfaces.RiskLevel

/** The app's current risk alert and its level. */
data class RiskAlertInfo(val riskLevel: RiskLevel) {
    fun riskLevel(): RiskLevel = riskLevel
}
