/*
 * Event optionally carrying a mapping URL in its data under MAPPING_URL; the no-argument form
 * leaves it out.
 */
package com.android.mcafee.activation.configuration.event

import com.android.mcafee.eventsbus.Event

class SyncRemoteConfigSuccess() : Event() {
    constructor(mappingUrl: String) : this() {
        data[MAPPING_URL] = mappingUrl
    }
    companion object {
        const val MAPPING_URL = "mapping_url"
    }
}
