/*
 * Turns an event into a broadcast: run sends an intent with the VPN start action and EVENT_TYPE
 * set to the permission-declined value.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

/**
 * The application and the triggering event go only to the base class; run never reads the event.
 */
class VPNPermissionDeclinedAction(application: Application, event: Event) : AndroidActionASync(application, event) {
    override fun run() {
        super.run()
        val intent = Intent(com.zenrivio.vpn.ui.setupvpn.VPNBroadcastConst.BROADCAST_ACTION_VPN_START)
        intent.putExtra(com.zenrivio.vpn.ui.setupvpn.VPNBroadcastConst.EVENT_TYPE,
            com.zenrivio.vpn.ui.setupvpn.VPNBroadcastConst.EVENT_VALUE_PERMISSION_DECLINED)
        // No target package is set, so the broadcast goes to receivers registered for the action
        // string.
        application.sendBroadcast(intent)
    }
}
