package com.zenrivio.wifi.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the connected Wi-Fi network is open (no password) or uses WEP.
 */
class OpenWifiDetectedEvent() : Event() {

    constructor(ssid: String, bssid: String) : this() {
        data["ssid"] = ssid
        data["bssid"] = bssid
    }
}
