/*
 * Records a locally created notification in the same way as a local activity, then fires the
 * repository's optional count listener. Each call to run takes a new clock reading and inserts one
 * new row, so it should be called once per notification.
 */
package com.pelvatix.neon.data.repository

import androidx.compose.material.a_2
import com.pelvatix.neon.data.room.AlertsNotificationsEntity
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import com.pelvatix.uafinfra.tpdApis.utils.Utils

internal class AddLocalNotificationAction(
    private val body: String?,
    private val type: String?,
    private val title: String?,
    private val serviceType: AlertCenterServiceType,
    private val priorityType: AlertCenterPriorityType,
    private val actionId: String,
    private val repository: AlertsCenterRepository,
) {
    fun run() {
        val timestamp = System.currentTimeMillis()
        val id = a_2.l(timestamp, "l_", "_l")
        val time = Utils.getTimeStampMilliSecondsForMilliSeconds(timestamp)
        val safeBody = body ?: ""
        val safeType = type ?: ""
        // A null title, body or type is stored as an empty string, never as null.
        val localNotification = AlertsNotificationsEntity(
            id,
            title ?: "",
            safeBody,
            safeType,
            serviceType,
            priorityType,
            false,
            time,
            actionId,
            false,
            timestamp,
        )
        // The listener fires only after the insert, so anything it reads already includes the new
        // row. When COUNT_CHANGED is null, no one is notified.
        repository.alertsCenterDao.insertNotification(localNotification)
        AlertsCenterRepository.COUNT_CHANGED?.invoke()
    }
}
