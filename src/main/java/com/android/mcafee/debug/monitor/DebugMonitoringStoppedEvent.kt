/*
 * Event whose data holds the zip file path and name, plus csp_cid only when a client id is passed.
 */
package com.android.mcafee.debug.monitor

import com.android.mcafee.eventsbus.Event

class DebugMonitoringStoppedEvent : Event {

    companion object {
    }

    constructor() {

    }

    constructor(zipFilePath: String, zipFileName: String, cspClientId: String? = null) : this() {
        this.data.put("zip_file_path", zipFilePath)
        this.data.put("zip_file_name", zipFileName)

        cspClientId?.let {
            this.data["csp_cid"] = it
        }
    }
}
