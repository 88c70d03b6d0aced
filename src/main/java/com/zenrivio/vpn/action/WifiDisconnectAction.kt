/*
 * Stops the VPN when the VPN manager reports it connected, then sends the ACTION_DISCONNECT
 * broadcast. The three lateinit fields are filled only inside run() by the application's VPN
 * component, so nothing may read them before that injection step.
 */
package com.zenrivio.vpn.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.VPNManagerUI
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.provider.ExternalDependencyProvider

import javax.inject.Inject

class WifiDisconnectAction(applicationInternal: Application, eventInternal: Event): AndroidActionASync(applicationInternal, eventInternal) {

    @Inject
    lateinit var vpnManager: VPNManagerUI

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var externalDependencyProvider: ExternalDependencyProvider

    companion object{
        const val ACTION_DISCONNECT = "com.pps.action.wifi.disconnect"
    }

    override fun run() {
        // Injection through VPNComponentProvider must come before the VPN check below. The cast
        // throws if the Application does not implement that interface.
        super.run()
        (application as VPNComponentProvider)
            .getVPNComponent().inject(this)

        if (vpnManager.isVPNConnected()) {
            McLog.d("WifiDisconnectAction", "Stopping VPN")
            vpnManager.stopVPN()
        }

        val intent = Intent(ACTION_DISCONNECT)
        // Naming the package limits delivery to receivers inside this app. Other apps cannot
        // receive the intent.
        intent.setPackage(application.packageName)
        application.sendBroadcast(intent)
    }


}
