package com.android.mcafee.identity.dws.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the private details of a breach with an access token instead of a one-time code; the
 * result is posted on [liveData].
 */
class GetPrivateBreachDetailEvent(
    breachRefId: String,
    assetPublicId: String,
    transactionId: String,
    token: String,
    trigger: String,
    liveData: MutableLiveData<Bundle>
) : EventWithLiveData(liveData) {
    init {
        data["breach_ref_id"] = breachRefId
        data["asset_public_id"] = assetPublicId
        data["transaction_id"] = transactionId
        data["token"] = token
        data["trigger"] = trigger
    }
}
