/*
 * Passes the kill-switch value from the event data on to the in-app VPN service as an intent
 * extra.
 */
package com.zenrivio.vpn.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ApplyKillSwitchState(application: Application, event: Event) : AndroidActionASync(application, event) {
    override fun run() {
        super.run()

        val intent = Intent("com.zenrivio.pps.vpn.action.kill_switch_state")
        intent.setPackage(application.packageName)
        // A missing or non-Boolean entry becomes null through the safe cast, and null is put in
        // the extra; nothing is thrown.
        intent.putExtra("kill_switch_state", event.data["kill_switch_state"] as? Boolean)
        application.startService(intent)
    }
}
