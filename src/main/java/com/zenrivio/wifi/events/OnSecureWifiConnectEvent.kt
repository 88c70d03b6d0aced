package com.zenrivio.wifi.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the device is on a network found safe; the no-argument form is used when the
 * network is not Wi-Fi.
 */
class OnSecureWifiConnectEvent() : Event() {

    constructor(ssid: String, bssid: String) : this() {
        data["ssid"] = ssid
        data["bssid"] = bssid
    }
}
