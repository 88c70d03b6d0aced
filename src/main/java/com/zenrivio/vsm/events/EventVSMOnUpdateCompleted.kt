/*
 * Builds the payload of an event sent when an update finishes, filled through setters that each
 * write their own keys and can be called in any order. The version strings are read from the given
 * update manager at the moment setDatVersions runs.
 */
package com.zenrivio.vsm.events

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager
import com.zenrivio.vsm.events.base.EventVSMScanBaseEvent

class EventVSMOnUpdateCompleted : EventVSMScanBaseEvent() {
    companion object {
        const val PROGRESS: String = "progress"
        const val RESULT: String = "result"
        const val STATUS: String = "status"
        const val IS_UPDATED: String = "is_updated"
        const val VSM_DAT_VERSION: String = "dat_version"
        const val VSM_ENGINE_VERSION: String = "engine_version"
        const val VSM_UNIFIED_VERSION: String = "unified_version"
    }

    /**
     * All three versions are read when this is called, so calling it before the manager has
     * applied the update stores the older versions; the debug line prints the whole data.
     */
    fun setDatVersions(updateManager: VSMUpdateManager) {
        data[VSM_DAT_VERSION] = updateManager.getDATVersion()
        data[VSM_ENGINE_VERSION] = updateManager.getEngineVersion()
        data[VSM_UNIFIED_VERSION] = updateManager.getUnifiedVersion()
        McLog.d("EventVSMOnUpdateCompleted", "VSM versions isEnabled:$data")
    }

    fun setProgress(progress: Float) {
        data[PROGRESS] = progress
    }

    // should be a JSonArray as String
    fun setResult(resultAsJsonArrayString: String) {
        // An empty string also leaves in place any result stored by an earlier call.
        if (resultAsJsonArrayString.isNotEmpty()) { // This means one can have an event with only progress.
            data[RESULT] = resultAsJsonArrayString
        }
    }

    /**
     * @param status - as json string
     */
    fun setStatus(status: String, isUpdated: Boolean) {
        data[STATUS] = status
        data[IS_UPDATED] = isUpdated
    }
}
