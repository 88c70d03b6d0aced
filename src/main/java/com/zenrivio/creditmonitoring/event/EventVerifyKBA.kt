package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.creditmonitoring.data.KBAVerifyRequest

/**
 * Asks the credit monitoring actions to verify the KBA answers; the action reads [request] under
 * "kba_verify_request" and posts the result Bundle to [liveData].
 */
class EventVerifyKBA(request: KBAVerifyRequest, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["kba_verify_request"] = request
    }
}
