/*
 * Event reporting a successful entitlement sync, with the given JSON string stored in its data map
 * under JSON.
 */
package com.android.mcafee.activation.entitlement.events

import com.android.mcafee.eventsbus.Event

/**
 * EventEntitlementSyncSuccess Event class
 */
class EventEntitlementSyncSuccess() : Event() {
    companion object {
        const val JSON = "json"
    }

    constructor(json: String) : this() {
        data.put(JSON, json)
    }
}
