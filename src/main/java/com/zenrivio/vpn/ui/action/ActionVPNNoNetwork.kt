/*
 * When run, broadcasts the VPN start intent with event type NO_NETWORK, forwarding the event's
 * error code and message as extras.
 */
package com.zenrivio.vpn.ui.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionVPNNoNetwork (application: Application, event: Event) :
    AndroidActionASync(application, event) {
    override fun run() {
        super.run()

        val vpnIntent = Intent("com.zenrivio.pps.vpn.start")
        vpnIntent.putExtra("event_type", "NO_NETWORK")
        // A missing or non-string value in the event data is sent as an empty string.
        vpnIntent.putExtra(
            "error_code",
            event.data.get("error_code") as? String ?: ""
        )
        vpnIntent.putExtra(
            "error_msg",
            event.data.get("error_msg") as? String ?: ""
        )

        application.sendBroadcast(vpnIntent)
    }
}
