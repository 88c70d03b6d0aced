package com.zenrivio.vpn.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.data.VpnDataCallback
import com.zenrivio.vpn.data.VpnDataManager
import javax.inject.Inject

/**
 * Handles the request for the VPN data usage: posts a bundle with "status" ("success" or
 * "failure") and, on success, the usage JSON under "data". Nothing is posted while the VPN is not
 * connected, as the data manager then does not answer.
 */
class VpnDataUsage(application: Application, eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var vpnDataManager: VpnDataManager

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)

        vpnDataManager.getAppDataUses(object : VpnDataCallback {
            override fun onSuccess(response: String) {
                liveData.postValue(bundleOf(Pair("status", "success"), Pair("data", response)))
            }

            override fun onError(errorMsg: String) {
                liveData.postValue(bundleOf(Pair("status", "failure"), Pair("error_msg", errorMsg)))
            }
        })
    }
}
