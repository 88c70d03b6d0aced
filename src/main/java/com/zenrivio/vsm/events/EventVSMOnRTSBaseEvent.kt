/*
 * Gives on-access scan events a shared content type key. Subclasses store the enum constant's name
 * string rather than the enum, through setContentType.
 */
package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.Event
import com.zenrivio.sdk.vsm.scan.VSMContentType

/** Base Event for on-access scanning. */
open class EventVSMOnRTSBaseEvent : Event() {
    companion object {
        const val KEY_CONTENT_TYPE = "content_type"
    }

    protected fun setContentType(contentType: VSMContentType) {
        data[KEY_CONTENT_TYPE] = contentType.name
    }
}
