/*
 * Event carrying the URL of a threat to trust, stored under the threat_url key.
 */
package com.zenrivio.scan.scanners.vsm.events

import com.zenrivio.vsm.ui.events.EventVSMBase

class EventTrustAppThreat() : EventVSMBase() {
    companion object {
        const val REQ_THREAT_URL = "threat_url"
    }

    constructor(threatUrl: String) : this() {
        data[REQ_THREAT_URL] = threatUrl
    }
}
