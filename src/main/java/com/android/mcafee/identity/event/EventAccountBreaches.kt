package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the breaches of the user's monitored assets; the result is posted on [liveData].
 */
class EventAccountBreaches(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
