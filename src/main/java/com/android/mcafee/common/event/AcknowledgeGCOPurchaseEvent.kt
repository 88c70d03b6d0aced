/*
 * Event that, from the one-argument constructor, carries a type string under the data key "type".
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class AcknowledgeGCOPurchaseEvent() : Event() {
    constructor(type: String) : this() {
        data["type"] = type
    }

    companion object {}
}
