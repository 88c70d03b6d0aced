package com.zenrivio.wifi.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when an attack (ARP/neighbor spoofing, SSL strip/split, karma) is found on the
 * connected Wi-Fi network; riskType is the name of the detected risk.
 */
class UnsafeWifiDetectedEvent() : Event() {

    constructor(ssid: String, riskType: String) : this() {
        data["ssid"] = ssid
        data["risk_type"] = riskType
    }
}
