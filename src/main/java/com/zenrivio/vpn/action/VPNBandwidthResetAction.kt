package com.zenrivio.vpn.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.vpn.VPNBandWidthResetManager
import com.zenrivio.vpn.dagger.VPNComponentProvider
import javax.inject.Inject

/** Checks whether the VPN data allowance was reset and notifies the user when it was. */
class VPNBandwidthResetAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mVPNBandwidthResetManager: VPNBandWidthResetManager

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)
        mVPNBandwidthResetManager.syncVpnBandwidthReset()
    }
}
