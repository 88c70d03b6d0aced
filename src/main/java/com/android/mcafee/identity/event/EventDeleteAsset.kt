package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for a monitored asset to be deleted; the result is posted on [liveData].
 */
class EventDeleteAsset(assetPublicId: String, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["asset_public_id"] = assetPublicId
    }
}
