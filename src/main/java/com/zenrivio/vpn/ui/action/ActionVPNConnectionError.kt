/*
 * Broadcasts an ERROR state on the shared VPN state action, adding the error code and message
 * taken from the event data.
 */
package com.zenrivio.vpn.ui.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionVPNConnectionError(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        application.sendBroadcast(Intent("com.zenrivio.pps.vpn.start").apply {
            putExtra(
                "event_type",
                "ERROR"
            )
            // A missing or non-string code or message falls back to an empty string, so both
            // extras are always present.
            putExtra(
                "error_code",
                (event.data["error_code"] as? String) ?: ""
            )
            putExtra(
                "error_msg",
                (event.data["error_msg"] as? String) ?: ""
            )
        })
    }
}
