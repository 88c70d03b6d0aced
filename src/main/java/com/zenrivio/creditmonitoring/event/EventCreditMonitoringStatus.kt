package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks the credit monitoring actions to fetch the credit monitoring enrollment status (stored as the app's credit monitoring status); the result Bundle is posted to [liveData].
 */
class EventCreditMonitoringStatus(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
