package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.creditmonitoring.data.CMOnBoardingRequest

/**
 * Asks the credit monitoring actions to set up credit monitoring with the given on-boarding request; the action reads [request] under "on-boarding-request" and posts the result
 * Bundle to [liveData].
 */
class EventSetupCreditMonitoring(request: CMOnBoardingRequest, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["on-boarding-request"] = request
    }
}
