package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks the credit monitoring actions to enroll the user in credit monitoring of the given type; the
 * action reads it under "enroll_credit_monitor_type" and posts the result Bundle to [liveData].
 */
class EventEnrollCreditMonitorType(enrollCreditMonitorType: String, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["enroll_credit_monitor_type"] = enrollCreditMonitorType
    }
}
