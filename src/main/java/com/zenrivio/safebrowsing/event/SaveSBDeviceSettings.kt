package com.zenrivio.safebrowsing.event

import com.android.mcafee.eventsbus.Event

/**
 * Asks for a safe browsing device setting to be saved: feature (e.g. "safebr"), key and value.
 */
class SaveSBDeviceSettings() : Event() {

    constructor(feature: String, key: String, value: String) : this() {
        data["feature"] = feature
        data["key"] = key
        data["value"] = value
    }
}
