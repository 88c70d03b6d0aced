/*
 * Event that can record the launchLicenseCheck flag under "launch_license_check" in its data.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class SyncDeviceEvent : Event {
    constructor() : super()
    constructor(launchLicenseCheck : Boolean) : this() {
        data["launch_license_check"] = launchLicenseCheck
    }

}
