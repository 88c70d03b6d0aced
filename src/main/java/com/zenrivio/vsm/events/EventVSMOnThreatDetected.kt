package com.zenrivio.vsm.events

import com.zenrivio.vsm.events.base.EventVSMScanWithThreatsBaseEvent

/** Broadcast threat details whenever a threat is detected. */
class EventVSMOnThreatDetected : EventVSMScanWithThreatsBaseEvent {
    constructor()

    /**
     * The no-argument constructor leaves the on-access flag at its base default.
     */
    constructor(isFromRTSScan: Boolean): this() {
        setFromRTSScan(isFromRTSScan)
    }
}
