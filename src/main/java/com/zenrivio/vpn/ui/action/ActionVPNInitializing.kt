/*
 * Broadcasts event_type INITIALIZING on the shared VPN state action.
 * ActionVPNAuthenticationSuccess sends an identical intent, so receivers cannot tell the two
 * apart.
 */
package com.zenrivio.vpn.ui.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionVPNInitializing(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        application.sendBroadcast(Intent("com.zenrivio.pps.vpn.start").apply {
            putExtra(
                "event_type",
                "INITIALIZING"
            )
        })
    }
}
