package com.android.mcafee.ui.dashboard.settings.support

import com.android.mcafee.eventsbus.Event

/**
 * Asks for debug monitoring to stop and its logs to be packed for the app with [cspAppId].
 */
class DebugMonitorStopMonitorEvent() : Event() {
    constructor(cspAppId: String) : this() {
        data["csp_cid"] = cspAppId
    }
}
