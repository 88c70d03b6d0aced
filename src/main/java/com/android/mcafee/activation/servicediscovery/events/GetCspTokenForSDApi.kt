package com.android.mcafee.activation.servicediscovery.events

import com.android.mcafee.eventsbus.Event

/**
 * Event requesting a CSP security token for the service discovery API.
 */
class GetCspTokenForSDApi() :
    Event() {
    init {
        // Handlers tell this request apart by the "id" entry in the event data.
        data.put("id", "CSPSecurityTokenForServiceDiscovery")
    }
}
