package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks the credit monitoring actions to enroll in the given credit lock type; the action reads [enrollCreditLockType] under "enroll_credit_lock_type" and posts the result
 * Bundle to [liveData].
 */
class EventEnrollCreditLockType(enrollCreditLockType: String, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["enroll_credit_lock_type"] = enrollCreditLockType
    }
}
