package com.zenrivio.onboarding.scan.events

import com.android.mcafee.eventsbus.Event

/**
 * Published after a Wi-Fi scan to save the scanned network's state; carries its "ssid".
 */
class SaveWifiState : Event {
    constructor() : super()

    constructor(ssid: String) : this() {
        data["ssid"] = ssid
    }
}
