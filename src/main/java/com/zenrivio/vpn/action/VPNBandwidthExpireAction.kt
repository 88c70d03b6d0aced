package com.zenrivio.vpn.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.vpn.VPNBandwidthExpiredManager
import com.zenrivio.vpn.dagger.VPNComponentProvider
import javax.inject.Inject

/** Checks the VPN data allowance and notifies the user when it is half or fully used. */
class VPNBandwidthExpireAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mVPNBandwidthExpireManager: VPNBandwidthExpiredManager

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)
        mVPNBandwidthExpireManager.syncVpnBandwidthExpired()
    }
}
