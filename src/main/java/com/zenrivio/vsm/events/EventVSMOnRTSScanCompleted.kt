/*
 * Reports the end of an on-access scan. Both constructors mark the event as coming from an
 * on-access scan, because the typed one delegates to the no-argument one.
 */
package com.zenrivio.vsm.events

import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.vsm.events.base.EventVSMScanWithThreatsBaseEvent

/** Broadcast after on access scan completed. */
class EventVSMOnRTSScanCompleted : EventVSMScanWithThreatsBaseEvent {

    constructor() {
        setFromRTSScan(true)
    }

    constructor(contentType: VSMContentType) :
            this() {
        // Writes under the on-access base's key directly, since this class cannot use that base's
        // protected setter.
        data[EventVSMOnRTSBaseEvent.KEY_CONTENT_TYPE] = contentType.name
    }
}
