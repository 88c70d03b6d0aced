/*
 * Bus event whose Boolean constructor stores the requested kill switch state in its data map.
 */
package com.zenrivio.vpn.ui.events

import com.android.mcafee.eventsbus.Event

class ApplyKillSwitchStateEvent() : Event() {
    constructor(state: Boolean) : this() {
        data.put("kill_switch_state", state)
    }
}
