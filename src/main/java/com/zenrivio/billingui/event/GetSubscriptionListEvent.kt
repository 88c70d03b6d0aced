/*
 * Defines a bus event asking for the subscription list of a set of products. Its constructor
 * writes the request into the event data, and the reply comes back as a Bundle on the given
 * LiveData.
 */
package com.zenrivio.billingui.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Requests the subscription list for the given products.
 */
class GetSubscriptionListEvent(eventWithLiveData: MutableLiveData<Bundle>) :
    EventWithLiveData(eventWithLiveData) {

    constructor(
        productId: String,
        productIds: List<String>,
        productType: String,
        eventWithLiveData: MutableLiveData<Bundle>
    ) : this(eventWithLiveData) {
        // The single id, the id list and the product type go under the keys "productId",
        // "productIds" and "type".
        data["productId"] = productId
        data["productIds"] = productIds
        data["type"] = productType
    }

    companion object
}
