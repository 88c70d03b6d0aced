/*
 * Room row for one alert activity, keyed by id and stamped with ts in epoch milliseconds. getDate
 * sorts it into today or earlier against the device's current local date, and stores the answer in
 * the mutable dateType.
 */
package com.pelvatix.neon.data.room

import android.text.format.DateUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType

@Entity(tableName = "alerts_activities")
data class AlertsActivityEntity(
    @PrimaryKey val id: String,
    val title: String = "",
    val eventType: String = "",
    val activityData: String = "",
    val serviceType: AlertCenterServiceType,
    val actionId: String,
    val time: String,
    val isRemote: Boolean,
    val ts: Long
) {
    var dateType: AlertCenterDateType = AlertCenterDateType.DATE_ALL

    var isItToday: Boolean = false
    /**
     * Each read recomputes the answer and writes it to isItToday, so isItToday only holds the
     * result of the last read, not a live value.
     */
    private val isToday: Boolean
        get() {
            isItToday = DateUtils.isToday(ts)
            return isItToday
        }


    /**
     * If ts falls anywhere in the current local day, the result is DATE_TODAY; a ts from late
     * yesterday gives DATE_EARLIER.
     */
    fun getDate(): AlertCenterDateType {

        dateType = if (isToday) {
            AlertCenterDateType.DATE_TODAY
        } else
            AlertCenterDateType.DATE_EARLIER

        return dateType
    }

    fun getService(): AlertCenterServiceType {

        return this.serviceType ?: AlertCenterServiceType.SERVICE_OTHER
    }
}
