/*
 * Event requesting service discovery scheduling, optionally carrying a TTL in seconds in its data
 * map.
 */
package com.android.mcafee.activation.preinitialize.event

import com.android.mcafee.eventsbus.Event

class ScheduleServiceDiscovery : Event {
    constructor() : super()

    constructor(ttlInSeconds: Long) : this() {
        data["ttl_in_seconds"] = ttlInSeconds
    }

    companion object
}
