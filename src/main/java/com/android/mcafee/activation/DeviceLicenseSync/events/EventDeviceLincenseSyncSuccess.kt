/*
 * Bus event built with two strings stores them in its data map under "status" and "response"; the
 * empty constructor leaves both keys absent.
 */
package com.android.mcafee.activation.DeviceLicenseSync.events

import com.android.mcafee.eventsbus.Event

class EventDeviceLincenseSyncSuccess: Event{
    constructor() : super()
    constructor(
            status: String,
            response: String): super() {
        data.put("status", status)
        data.put("response", response)
    }
}
