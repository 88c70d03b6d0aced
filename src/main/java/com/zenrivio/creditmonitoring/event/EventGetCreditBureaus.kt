package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks the credit monitoring actions to fetch the credit bureaus; the result Bundle is posted to [liveData].
 */
class EventGetCreditBureaus(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
