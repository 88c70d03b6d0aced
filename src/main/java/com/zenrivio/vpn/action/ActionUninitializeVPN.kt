/*
 * When the VPN feature flag is off, asks the VPN service inside this app's own package to
 * unregister and then clears the stored "connected" and "started manually" flags. If the flag is
 * on, the action does nothing. The injected managers are filled in by the component injection
 * inside run, so they may only be touched after that call.
 */
package com.zenrivio.vpn.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.dagger.VPNComponentProvider
import javax.inject.Inject

class ActionUninitializeVPN(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject lateinit var featureManager: FeatureManager
    @Inject lateinit var appLocalStateManager: AppLocalStateManager
    @Inject lateinit var appStateManager: AppStateManager
    @Inject lateinit var mLedgerManager: LedgerManager

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)

        // Only the first element of the returned pair decides the outcome; the rest of the result
        // is not read here.
        val isVpnEnabled = featureManager.isFeatureEnabled(Feature.VPN).first

        if (!isVpnEnabled) {
            McLog.d("ActionInitializeVPN", "VPN not enabled. Unitializing ")
            val intent = Intent("com.zenrivio.pps.vpn.action.unregister")
            // Android rejects implicit service intents, so the package is pinned to this app to
            // make startService resolve.
            intent.setPackage(application.packageName)
            application.startService(intent)
            // The flags are reset right after the service request, without waiting for it to
            // finish, so the stored state reads as disconnected at once.
            appLocalStateManager.setIsVPNConneted(false)
            appStateManager.setVPNStartedManually(false)
        }
    }

    companion object {
        const val TAG = "ActionUninitializeVPN"
    }
}
