package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks the credit monitoring actions to fetch the details of one credit alert; the action reads [alertId] under "alert_id" and posts the result
 * Bundle to [liveData].
 */
class EventCreditAlertDetails(alertId: String, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["alert_id"] = alertId
    }
}
