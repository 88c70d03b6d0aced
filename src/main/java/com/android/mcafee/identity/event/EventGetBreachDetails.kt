package com.android.mcafee.identity.event

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the details of one breach of one asset; the result bundle ("status", and
 * "response" as JSON on success) is posted to [result].
 */
class EventGetBreachDetails(
    breachRefId: String,
    assetPublicId: String,
    result: MutableLiveData<Bundle>,
    trigger: String = ""
) : EventWithLiveData(result) {
    init {
        data["breach_ref_id"] = breachRefId
        data["asset_public_id"] = assetPublicId
        data["trigger"] = trigger
    }
}
