package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * An alert for the carrier's device-security hub: [code] names the alert (for example
 * "security_scan_complete", see AidlConstants) and [detail] carries its value (a threat name, a
 * threat count or a breach id).
 */
class VZEventMVDAlerts() : Event() {

    constructor(code: String, detail: String) : this() {
        data[KEY_CODE] = code
        data[KEY_DETAIL] = detail
    }

    companion object {
        const val KEY_CODE = "code"
        const val KEY_DETAIL = "detail"
    }
}
