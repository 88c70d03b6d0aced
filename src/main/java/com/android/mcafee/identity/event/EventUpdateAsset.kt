package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Turns the dark web monitoring of an asset on or off; the result is posted on [liveData].
 */
class EventUpdateAsset(assetPublicId: String, dwsMonitor: Boolean, liveData: MutableLiveData<Bundle>) :
    EventWithLiveData(liveData) {
    init {
        data["asset_public_id"] = assetPublicId
        data["dwsMonitor"] = dwsMonitor
    }
}
