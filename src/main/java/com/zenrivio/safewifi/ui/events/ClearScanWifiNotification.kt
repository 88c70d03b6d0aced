package com.zenrivio.safewifi.ui.events

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the Wi-Fi notification with the given id to be taken off the status bar.
 */
class ClearScanWifiNotification : Event {
    constructor() : super()

    /**
     * Stores the notification id under "id".
     */
    constructor(id: Int) : this() {
        data["id"] = id
    }
}
