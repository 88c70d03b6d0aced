package com.pelvatix.uafinfra.tpdApis.model.alertCenter

/*
AlertsNotifications
    -> notifications []
    -> totalUnreadCount [Int]
    -> moreNotificationsAvailable [Bool]
 */
data class AlertsNotifications(
    val notifications: List<AlertDetails>,
    val totalUnreadCount: Int,
    val moreNotificationsAvailable: Boolean
)
