/*
 * Carries one update progress value under the "progress" key, the same key the completed event
 * uses.
 */
package com.zenrivio.vsm.events

import com.zenrivio.vsm.events.base.EventVSMScanBaseEvent

class EventVSMOnUpdateProgress : EventVSMScanBaseEvent() {
    companion object {
        const val PROGRESS: String = "progress"
    }

    fun setProgress(progress: Float) {
        data[PROGRESS] = progress
    }
}
