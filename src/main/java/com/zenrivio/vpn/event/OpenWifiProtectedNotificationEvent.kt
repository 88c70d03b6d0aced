package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/**
 * Shows the notification that the VPN protects the device on an open Wi-Fi network. Fills the event's data under the keys the notification handler reads: id, title, message
 * and event.
 */
class OpenWifiProtectedNotificationEvent() : Event() {

    constructor(id: Int, title: String, message: String, event: String) : this() {
        data["id"] = id
        data["title"] = title
        data["message"] = message
        data["event"] = event
    }
}
