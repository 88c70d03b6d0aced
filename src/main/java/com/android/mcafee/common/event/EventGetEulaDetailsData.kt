/*
 * Event with no data of its own that only hands a MutableLiveData of Bundle to EventWithLiveData.
 */
package com.android.mcafee.common.event

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class EventGetEulaDetailsData(liveData: MutableLiveData<Bundle>):
    EventWithLiveData(liveData)
