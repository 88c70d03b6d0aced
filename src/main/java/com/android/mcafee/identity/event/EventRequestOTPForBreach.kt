package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.dws.einstein.data.AssetType

/**
 * Asks for a one-time code to see the private details of a breach; a [transactionId] resends it for
 * an earlier request. The result is posted on [liveData].
 */
class EventRequestOTPForBreach(
    breachRefId: String,
    assetPublicId: String,
    assetType: AssetType,
    value: String,
    liveData: MutableLiveData<Bundle>,
    transactionId: String? = null
) : EventWithLiveData(liveData) {
    init {
        data["breach_ref_id"] = breachRefId
        data["asset_public_id"] = assetPublicId
        data["type"] = assetType
        data["value"] = value
        transactionId?.let { data["transaction_id"] = it }
    }
}
