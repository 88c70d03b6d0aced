/*
 * Marks a successful device sync. The three-argument constructor stores a result code and two
 * flags in the inherited data map.
 */
package com.android.mcafee.activation.devicesync.events

import com.android.mcafee.eventsbus.Event

class EventDeviceSyncSuccess : Event {
    constructor() : super() {
    }

    constructor(code: Int, status: Boolean, lauchLicenseCheck: Boolean) : this() {
        data.put("code", code)
        data.put("status", status)
        data.put("launch_license_check", lauchLicenseCheck)
    }
}
