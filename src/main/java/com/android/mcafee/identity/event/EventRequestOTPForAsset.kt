package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.dws.einstein.data.AssetType

/**
 * Asks for a one-time code to verify an asset; a [transactionId] resends it for an earlier request.
 * The result is posted on [liveData].
 */
class EventRequestOTPForAsset(
    assetType: AssetType,
    value: String,
    liveData: MutableLiveData<Bundle>,
    label: String = "",
    transactionId: String? = null
) : EventWithLiveData(liveData) {
    init {
        data["type"] = assetType
        data["value"] = value
        data["label"] = label
        transactionId?.let { data["transaction_id"] = it }
    }
}
