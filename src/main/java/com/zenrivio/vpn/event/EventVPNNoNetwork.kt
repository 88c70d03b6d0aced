package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The VPN could not connect for lack of a network; the SDK's error code and reason are stored under "error_code" and "reason". */
class EventVPNNoNetwork() : Event() {

    constructor(errorCode: String, reason: String) : this() {
        data["error_code"] = errorCode
        data["reason"] = reason
    }
}
