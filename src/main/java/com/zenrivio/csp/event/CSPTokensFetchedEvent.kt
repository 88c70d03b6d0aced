package com.zenrivio.csp.event

import com.android.mcafee.eventsbus.Event

/**
 * Published with the CSP tokens fetched for the request with the given id.
 */
class CSPTokensFetchedEvent() : Event() {

    constructor(id: String, tokens: HashMap<String, String>) : this() {
        data["id"] = id
        data.putAll(tokens)
    }
}
