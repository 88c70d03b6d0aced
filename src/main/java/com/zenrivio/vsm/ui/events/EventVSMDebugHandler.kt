/*
 * Event requesting changes to separate detection logging, carrying a start flag and a toggle flag.
 */
package com.zenrivio.vsm.ui.events

import com.android.mcafee.eventsbus.Event

class EventVSMDebugHandler(): Event() {
    companion object {
        const val REQ_START_VSM_SEPARATE_DETECTION_LOG         = "start_separate_detection_log"
        const val REQ_TOGGLE_VSM_SEPARATE_DETECTION_LOG        = "toggle_separate_detection_log"
    }

    /**
     * Both keys are always written; the no-argument constructor leaves data without them.
     */
    constructor(startVSMSeparateDetectionLog:Boolean, toggleVSMSeparateDetectionLog:Boolean) : this() {
        data.put(REQ_START_VSM_SEPARATE_DETECTION_LOG, startVSMSeparateDetectionLog)
        data.put(REQ_TOGGLE_VSM_SEPARATE_DETECTION_LOG, toggleVSMSeparateDetectionLog)
    }
}
