package com.zenrivio.wifi.events

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the state of the connected Wi-Fi network (by ssid) to be saved.
 */
class SaveWifiStatus() : Event() {

    constructor(ssid: String) : this() {
        data["ssid"] = ssid
    }
}
