package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.dws.einstein.data.AssetType

/**
 * Asks how many breaches an asset has; the result is posted on [result].
 */
class EventGetBreachCount(
    assetName: String,
    assetType: AssetType,
    result: MutableLiveData<Bundle>,
    trigger: String = ""
) : EventWithLiveData(result) {
    init {
        data["value"] = assetName
        data["type"] = assetType
        data["trigger"] = trigger
    }
}
