/*
 * Forwards a cellular connectivity change to the VPN manager, passing on the Boolean stored under
 * the event's connectionStatus key.
 */
package com.zenrivio.vpn.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.VPNManagerUI
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.provider.ExternalDependencyProvider

import javax.inject.Inject

class ActionCellularNetworkChange(application: Application, event: Event) : AndroidActionASync(application, event) {
    companion object {
        const val ACTION_DISCONNECT = "com.pps.action.wifi.disconnect"
    }
    @Inject
    lateinit var vpnManager: VPNManagerUI

    @Inject
    lateinit var externalDependencyProvider: ExternalDependencyProvider

    override fun run() {
        McLog.d("ActionCellularNetworkChange", "run() ")
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this@ActionCellularNetworkChange)
        // The value must be a non-null Boolean, because the hard cast below throws for a missing
        // entry or one of another type.
        val cellularNetworkConnectionStatus = event.data["connectionStatus"]

        vpnManager.onCellularNetworkChangeEvent(cellularNetworkConnectionStatus as Boolean)

    }
}
