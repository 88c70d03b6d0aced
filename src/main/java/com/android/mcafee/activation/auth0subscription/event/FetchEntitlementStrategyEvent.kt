/*
 * Event carrying "strategy" and "code"; nulls are stored as empty strings, so both keys always
 * exist.
 */
package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.eventsbus.Event

class FetchEntitlementStrategyEvent : Event {
    constructor() : super()

    constructor(strategy: String?, code: String?) : this() {
        data.put("strategy", strategy ?: "")
        data.put("code", code ?: "")
    }

}
