package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.dws.einstein.data.AssetType

/**
 * Asks for the monitored assets of a type; the result is posted on [liveData]. A non-null
 * [dwsMonitor] also asks for the monitoring state.
 */
class EventGetAsset(
    dwsMonitor: Boolean? = null,
    assetType: AssetType,
    liveData: MutableLiveData<Bundle>
) : EventWithLiveData(liveData) {
    init {
        data["type"] = assetType
        dwsMonitor?.let { data["dwsMonitor"] = it }
    }
}
