/*
 * Defines a bus event that starts a purchase. Its constructor packs the product, the product being
 * replaced and its token, the proration mode and the launching Activity into the event data. The
 * result comes back through the LiveData.
 */
package com.zenrivio.billingui.event

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import java.lang.ref.WeakReference

/** This will perform Start Purchase */
class StartPurchaseEvent(eventWithLiveData: MutableLiveData<Bundle>) :
    EventWithLiveData(eventWithLiveData) {

    constructor(
        type: String,
        productId: String,
        oldProductId: String,
        oldProductPurchaseToken: String,
        prorationMode: Int,
        eventWithLiveData: MutableLiveData<Bundle>,
        activityRef: WeakReference<Activity>
    ) : this(eventWithLiveData) {
        data["type"] = type
        data["productId"] = productId
        data["oldProductId"] = oldProductId
        // The key here is "oldProductIdToken", not the parameter name, so handlers must read that
        // exact key.
        data["oldProductIdToken"] = oldProductPurchaseToken
        data["purchaseProrationMode"] = prorationMode
        // Held as a WeakReference, so a pending event does not keep a finished Activity from being
        // garbage collected.
        data[ACTIVITY_REF] = activityRef
    }

    companion object {
        const val ACTIVITY_REF = "activityRef"
    }
}
