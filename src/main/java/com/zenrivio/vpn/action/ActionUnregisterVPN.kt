/*
 * Records that the VPN was in use before sign-out, then always asks the in-app VPN service to
 * unregister. The state check runs before the intent is sent, so it sees the flags as they were
 * beforehand.
 */
package com.zenrivio.vpn.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vpn.dagger.VPNComponentProvider
import javax.inject.Inject

class ActionUnregisterVPN(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var appLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var appStateManager: AppStateManager

    override fun run() {
        super.run()

        (application as VPNComponentProvider).getVPNComponent().inject(this)

        // remember that the VPN was connected or manually started before sign-out
        if (appLocalStateManager.isVPNConnected || appStateManager.isVPNStartedManually()) {
            // Only ever writes true; when neither flag is set, the earlier stored value is left as
            // it was.
            appStateManager.setPreSignOutVpnStatus(true)
        }

        // Same action as in ActionUninitializeVPN, but here it is sent with no feature-flag check.
        val intent = Intent("com.zenrivio.pps.vpn.action.unregister")
        intent.setPackage(application.packageName)
        application.startService(intent)
    }
}
