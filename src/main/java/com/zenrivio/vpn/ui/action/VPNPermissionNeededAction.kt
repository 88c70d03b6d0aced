/*
 * After the base run, broadcasts the VPN start intent with event type PERMISSION_NEEDED and no
 * other extras.
 */
package com.zenrivio.vpn.ui.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class VPNPermissionNeededAction (application: Application, event: Event) : AndroidActionASync(application, event){
    override fun run() {
        super.run()
        val vpnIntent = Intent("com.zenrivio.pps.vpn.start")
        vpnIntent.putExtra("event_type", "PERMISSION_NEEDED")
        application.sendBroadcast(vpnIntent)
    }
}
