/*
 * Event that copies all entries of a supplied map into its own data.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class CardEvent: Event {
    constructor() :super()
    constructor(eventData: Map<String, Any>) : this() {
        data.putAll(eventData)
    }
}
