package com.zenrivio.vsm.events

/** Marks an app threat as trusted. */
class EventTrustAppThreat : EventVSMBase {

    companion object {
        const val REQ_THREAT_URL = "threat_url"
    }

    constructor()

    /**
     * The no-argument constructor leaves the threat URL key absent from data.
     */
    constructor(threatUrl: String) : this() {
        data.put(REQ_THREAT_URL, threatUrl)
    }
}
