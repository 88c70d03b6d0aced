package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest

/**
 * Asks the credit monitoring actions to lock or unlock the credit file; the action reads [creditLockStatusRequest] under "credit_lock_status" and posts the result
 * Bundle to [liveData].
 */
class EventUpdateCreditLockStatus(creditLockStatusRequest: CreditLockStatusRequest, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["credit_lock_status"] = creditLockStatusRequest
    }
}
