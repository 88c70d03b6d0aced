/*
 * Stops the VPN by sending the stop action to the app's own service, with setPackage keeping the
 * intent inside this application's package.
 */
package com.zenrivio.vpn.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionStopVPN(application: Application, event: Event) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        val intent = Intent("com.zenrivio.pps.vpn.action.stop")
        intent.setPackage(application.packageName)
        application.startService(intent)
    }
}
