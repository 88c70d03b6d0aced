/*
 * Defines a bus event whose constructor puts the requested purchase type into the event data so
 * active purchases can be fetched and returned through the LiveData.
 */
package com.zenrivio.billingui.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * This will fetch active purchased product.
 */
class GetActivePurchaseEvent(eventWithLiveData: MutableLiveData<Bundle>) :
    EventWithLiveData(eventWithLiveData) {

    constructor(type: String, eventWithLiveData: MutableLiveData<Bundle>) : this(eventWithLiveData) {
        // Stored under the key "type" for whoever handles the event.
        data["type"] = type
    }

    companion object
}
