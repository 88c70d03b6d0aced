package com.zenrivio.billingui.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.ispsdk.PaymentTrigger

/** Submits a store purchase (JSON parameters) to the ISP; the result comes back on the live data. */
class ISPSubmitEvent(eventWithLiveData: MutableLiveData<Bundle>) :
    EventWithLiveData(eventWithLiveData) {

    constructor(params: String, trigger: PaymentTrigger, eventWithLiveData: MutableLiveData<Bundle>) : this(eventWithLiveData) {
        data[PARAMS] = params
        data[TRIGGER] = trigger
    }

    companion object {
        const val PARAMS = "params"
        const val TRIGGER = "trigger"
    }
}
