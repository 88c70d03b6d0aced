package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/**
 * Shows the notification that an unsafe Wi-Fi network was detected, under the keys the
 * notification handler reads: id, title, message and event.
 */
class UnsafeWifiNotificationEvent() : Event() {

    constructor(ntfId: Int, ntfTitle: String, ntfContent: String, ntfAction: String) : this() {
        data["id"] = ntfId
        data["title"] = ntfTitle
        data["message"] = ntfContent
        data["event"] = ntfAction
    }
}
