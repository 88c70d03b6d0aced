package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the number of assets of each type the user may monitor; the result is posted on [liveData].
 */
class EventGetAssetLimit(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
