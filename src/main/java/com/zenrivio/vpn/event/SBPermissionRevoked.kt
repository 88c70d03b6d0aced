package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/**
 * The VPN permission that safe browsing relies on was revoked or declined; when known, whether the
 * permission is still granted is stored under "is_granted".
 */
class SBPermissionRevoked() : Event() {

    constructor(isGranted: Boolean) : this() {
        data["is_granted"] = isGranted
    }
}
