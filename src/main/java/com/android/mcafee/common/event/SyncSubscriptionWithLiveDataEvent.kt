/*
 * Event that passes its Bundle MutableLiveData to EventWithLiveData and adds no data of its own.
 */
package com.android.mcafee.common.event

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class SyncSubscriptionWithLiveDataEvent(liveData: MutableLiveData<Bundle>) :
    EventWithLiveData(
        liveData
    ) {
}
