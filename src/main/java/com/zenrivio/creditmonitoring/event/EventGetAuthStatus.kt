package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks the credit monitoring actions to fetch the identity verification step of the credit session (KBA or OTP questions); the result Bundle is posted to [liveData].
 */
class EventGetAuthStatus(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
