package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.dws.einstein.data.AssetType

/**
 * Asks for the private details of a breach with the one-time code the user entered; the result is
 * posted on [liveData].
 */
class EventGetPrivateBreachDetail(
    assetType: AssetType,
    value: String,
    breachRefId: String,
    assetPublicId: String,
    transactionId: String,
    otpCode: String,
    liveData: MutableLiveData<Bundle>
) : EventWithLiveData(liveData) {
    init {
        data["type"] = assetType
        data["value"] = value
        data["breach_ref_id"] = breachRefId
        data["asset_public_id"] = assetPublicId
        data["transaction_id"] = transactionId
        data["otp_code"] = otpCode
    }
}
