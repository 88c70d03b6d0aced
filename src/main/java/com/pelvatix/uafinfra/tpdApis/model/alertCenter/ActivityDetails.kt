/*
 * Holds one alert-center activity read from JSON, where the keys "service" and "date" fill
 * serviceType and time. getTimeStamp parses time into epoch milliseconds each time it is called,
 * and stores the result along with whether that instant falls on today. isToday reuses those
 * stored values and only runs the parse while timeStamp is still 0. service turns a null
 * serviceType into SERVICE_OTHER.
 */
package com.pelvatix.uafinfra.tpdApis.model.alertCenter

import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType.DATE_ALL
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType.DATE_EARLIER
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType.DATE_TODAY
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType.SERVICE_OTHER
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import timber.log.Timber
import java.util.Calendar

data class ActivityDetails(
    val id: String,
    val type: String,
    val activityData: String? = "",
    @SerializedName("service")
    val serviceType: AlertCenterServiceType?,
    @SerializedName("date")
    val time: String? = "",
    val customerRefId: String? = "",
    val actionId: String? = ""
) {
    private var timeStamp = 0L

    private var isItToday = false

    var dateType: AlertCenterDateType = DATE_ALL

    val service: AlertCenterServiceType
        get() = serviceType ?: SERVICE_OTHER

    fun getTimeStamp(): Long {
        if (time.isNullOrEmpty()) {
            timeStamp = 0
        } else {
            val cal: Calendar = Utils.convertFormattedMilliSecondsDateToCalender(time)
            timeStamp = cal.timeInMillis
            isItToday = DateUtils.isToday(timeStamp)
        }
        return timeStamp
    }

    fun isToday(): Boolean {
        // A null or empty time leaves timeStamp at 0, so every call runs getTimeStamp again and
        // still returns false.
        if (timeStamp == 0L) getTimeStamp()
        return isItToday
    }

    init {
        try {
            dateType = if (isItToday) DATE_TODAY else DATE_EARLIER
            Timber.d("--> New timeStamp $time    $timeStamp  $isItToday")
        } catch (e: Exception) {
        }
    }
}
