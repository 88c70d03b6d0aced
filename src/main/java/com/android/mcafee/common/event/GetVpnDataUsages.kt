/*
 * Declares an event that passes the given MutableLiveData of Bundle straight to EventWithLiveData.
 */
package com.android.mcafee.common.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class GetVpnDataUsages(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
