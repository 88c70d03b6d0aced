package com.android.mcafee.ui.dashboard.settings.support

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the packed debug logs in [zipFileName] to be sent to support for the app with
 * [mpfAppId].
 */
class DebugMonitorReportMonitorEvent() : Event() {
    constructor(zipFileName: String, mpfAppId: String) : this() {
        data["zip_file_name"] = zipFileName
        data["csp_cid"] = mpfAppId
    }
}
