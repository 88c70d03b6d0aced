package com.pelvatix.neon.data.room

import android.text.format.DateUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType

/**
 * One alert of the alerts center, from the server (isRemote) or made on the device. ts is the
 * creation time in epoch milliseconds; time is its formatted form.
 */
@Entity(tableName = "alerts_notifications")
data class AlertsNotificationsEntity(
    @PrimaryKey val id: String,
    val title: String = "",
    val body: String = "",
    val eventType: String = "",
    val serviceType: AlertCenterServiceType,
    val priorityType: AlertCenterPriorityType,
    val isRead: Boolean,
    val time: String,
    val actionId: String,
    val isRemote: Boolean,
    val ts: Long
) {
    /** Today or earlier, read against the device clock on every access. */
    val date: AlertCenterDateType
        get() = if (DateUtils.isToday(ts)) AlertCenterDateType.DATE_TODAY else AlertCenterDateType.DATE_EARLIER

    val service: AlertCenterServiceType
        get() = serviceType

    val priority: AlertCenterPriorityType
        get() = priorityType
}
