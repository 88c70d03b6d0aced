package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The VPN tunnel is up; the selected country (empty when none) is stored under "country". */
class EventVPNConnected() : Event() {

    constructor(country: String) : this() {
        data["country"] = country
    }
}
