package com.zenrivio.vpn.ui.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

/**
 * Tells the UI that the VPN will not run over a cellular network.
 */
class ActionNoVPNOverCellularNetwork(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // Shares the "com.zenrivio.pps.vpn.start" action with the other state broadcasts; receivers
        // tell them apart by "event_type".
        application.sendBroadcast(Intent("com.zenrivio.pps.vpn.start").apply {
            putExtra(
                "event_type",
                "NO_VPN_OVER_CELLULAR_NETWORK"
            )
        })
    }
}
