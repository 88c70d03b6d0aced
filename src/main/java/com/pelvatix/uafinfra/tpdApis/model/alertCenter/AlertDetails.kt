package com.pelvatix.uafinfra.tpdApis.model.alertCenter

import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import timber.log.Timber

data class AlertDetails(
    val id: String,
    val title: String,
    val body: String? = "",
    @SerializedName("service")
    val serviceType: AlertCenterServiceType?,
    @SerializedName("priority")
    val priorityType: AlertCenterPriorityType?,
    @SerializedName("read")
    var isRead: Boolean,
    @SerializedName("date")
    val time: String? = "",
    val customerRefId: String? = "",
    val actionId: String? = ""
) {

    private var timeStampMillis: Long = 0

    /*
     * property which holds the value of
     * timestamp in milleseconds (conversion from string to calender)
     */

    val timeStamp: Long
        get() {
            if (!time.isNullOrEmpty()) {
                // Parses time again on every read and refreshes isItToday as a side effect, so
                // isToday() depends on this getter having run at least once.
                timeStampMillis = Utils.convertFormattedMilliSecondsDateToCalender(time).timeInMillis
                isItToday = DateUtils.isToday(timeStampMillis)
            } else {
                // An empty or null time gives 0, and isItToday keeps its previous value.
                timeStampMillis = 0
            }
            return timeStampMillis
        }


    private var isItToday = false;

    var dateType: AlertCenterDateType = AlertCenterDateType.DATE_ALL
    /*
     * Sets dateType to TODAY or EARLIER from the value of property isItToday
     */

    init {
        try {
            // At construction the timeStamp getter has not run yet, so isItToday is still false
            // and dateType starts as DATE_EARLIER.
            dateType =
                if (isItToday) AlertCenterDateType.DATE_TODAY else AlertCenterDateType.DATE_EARLIER
            Timber.d("--> New timeStamp $time    $timeStampMillis  $isItToday")
        } catch (ex: Exception) {
        }

    }

    val priority: AlertCenterPriorityType
        get() = priorityType ?: AlertCenterPriorityType.PRIORITY_LOW

    val service: AlertCenterServiceType
        get() = serviceType ?: AlertCenterServiceType.SERVICE_OTHER

    /*
     * Function which returns the value of property isItToday
     * indictes if the alert is of type TODAY or EARLIER
     */
    fun isToday(): Boolean {

        // A value of 0 means time is not parsed yet, or is empty. With an empty time the getter
        // runs again on every call.
        if (timeStampMillis == 0L) {
            timeStamp  //<< this will run the getter method of "timeStamp" and set the boolean value of isItToday
        }
        return isItToday
    }
}
