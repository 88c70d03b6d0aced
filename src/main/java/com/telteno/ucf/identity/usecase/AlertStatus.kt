package com.telteno.ucf.identity.usecase

/** An identity alert of the account, or the list of its alerts. */
sealed class AlertStatus {
    data class Alert(val id: String, val title: String?, val read: Boolean) : AlertStatus()
    data class Alerts(val alerts: List<Alert>) : AlertStatus()
}
