/*
 * Tells the UI that authentication failed by broadcasting event_type ERROR on the shared VPN state
 * action. Connection errors use the same type, but this intent carries no error_code or error_msg
 * extras.
 */
package com.zenrivio.vpn.ui.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionVPNAuthenticationFailed(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        application.sendBroadcast(Intent("com.zenrivio.pps.vpn.start").apply {
            putExtra(
                "event_type",
                "ERROR"
            )
        })
    }
}
