package com.zenrivio.vpn.event

import android.net.Uri
import com.android.mcafee.eventsbus.Event

/**
 * Shows the notification that internet access is paused while the VPN reconnects. Fills id,
 * title, message and event; the screen to open, when given, is stored as a string under "uri".
 */
class VPNInternetPaused() : Event() {

    constructor(id: Int, title: String, message: String, event: String, uri: Uri?) : this() {
        data["id"] = id
        data["title"] = title
        data["message"] = message
        data["event"] = event
        if (uri != null) {
            data["uri"] = uri.toString()
        }
    }
}
