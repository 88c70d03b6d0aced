/*
 * Bus event whose String constructor stores the given value as the vpn feature's auto_connect
 * setting.
 */
package com.zenrivio.vpn.ui.events

import com.android.mcafee.eventsbus.Event

class SaveVpnSettingsEvent() : Event() {
    constructor(option: String) : this() {
        data.put("feature", "vpn")
        data.put("key", "auto_connect")
        data.put("value", option)
    }
}
