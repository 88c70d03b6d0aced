/*
 * Records a locally created activity in the alerts store. Nullable title, type and body are stored
 * as empty strings, and a single clock reading supplies the id, the display time and the stored
 * timestamp. The finished row is then inserted through the repository's activity DAO.
 */
package com.pelvatix.neon.data.repository

import androidx.compose.material.a_2
import com.pelvatix.neon.data.room.AlertsActivityEntity
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import com.pelvatix.uafinfra.tpdApis.utils.Utils

internal class AddLocalActivityAction(
    private val title: String?,
    private val type: String?,
    private val body: String?,
    private val serviceType: AlertCenterServiceType,
    private val actionId: String,
    private val repository: AlertsCenterRepository,
) {
    fun run() {
        // This one reading is reused for the id, the formatted time and the last entity field, so
        // the three values of a row always match.
        val timestamp = System.currentTimeMillis()
        val id = a_2.l(timestamp, "l_", "_l")
        val time = Utils.getTimeStampMilliSecondsForMilliSeconds(timestamp)
        val safeTitle = title ?: ""
        val safeType = type ?: ""
        val safeBody = body ?: ""
        val localActivity = AlertsActivityEntity(
            id,
            safeTitle,
            safeType,
            safeBody,
            serviceType,
            actionId,
            time,
            false,
            timestamp,
        )
        repository.alertsActivityDao.insertActivity(localActivity)
    }
}
