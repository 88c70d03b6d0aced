/*
 * Carries a resend-OTP request as an EventWithLiveData that holds value, asset type, OTP flow and
 * transaction id, all of them required.
 */
package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.dws.einstein.data.AssetType

class EventReSendOTP : EventWithLiveData {

    constructor(eventWithLiveData: MutableLiveData<Bundle>) : super(eventWithLiveData)

    constructor(
        value: String,
        assetType: AssetType,
        flow : String,
        transactionId : String,
        eventWithLiveData: MutableLiveData<Bundle>
    ) : this(eventWithLiveData) {
        data.put("value", value)
        data.put("type", assetType)
        // The flow is stored under "otp_flow", unlike EventAddAsset's "flow" key, so readers of
        // the two events must use different names.
        data.put("otp_flow",flow)
        data.put("transaction_id",transactionId)
    }
}
