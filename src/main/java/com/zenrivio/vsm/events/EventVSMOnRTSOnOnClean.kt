/*
 * Reports that an on-access scan found an object clean. The event is logged first, then stores the
 * scanned object, its display name and the content type name, which it sets through the base class
 * setter.
 */
package com.zenrivio.vsm.events

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.scan.VSMContentType

/** Broadcast after on access scan found the object clean. */
class EventVSMOnRTSOnOnClean : EventVSMOnRTSBaseEvent {

    companion object {
        const val KEY_SCANNED_OBJECT = "scanned_object"
        const val KEY_DISPLAY_NAME = "display_name"
    }

    /**
     * This form leaves all three keys unset.
     */
    constructor()

    constructor(scannedObject: String, contentType: VSMContentType, displayName: String) :
            this() {
        McLog.d("EventVSMOnRTSOnOnClean",
                "Event created with obj:$scannedObject, ct:$contentType, name:$displayName")
        data[KEY_SCANNED_OBJECT] = scannedObject
        setContentType(contentType)
        data[KEY_DISPLAY_NAME] = displayName
    }
}
