package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.dws.einstein.data.BreachStatus

/**
 * Records how the user dealt with a breach of an asset; the result is posted on [liveData].
 */
class EventRemediate(
    breachRefId: String,
    assetPublicId: String,
    status: BreachStatus,
    liveData: MutableLiveData<Bundle>
) : EventWithLiveData(liveData) {
    init {
        data["breach_ref_id"] = breachRefId
        data["asset_public_id"] = assetPublicId
        data["remediation_status"] = status
    }
}
