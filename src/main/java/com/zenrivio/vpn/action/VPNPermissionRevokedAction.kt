package com.zenrivio.vpn.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.dagger.VPNComponentProvider
import javax.inject.Inject

/**
 * The system VPN permission was taken away: with the VPN feature enabled, the VPN counts as not
 * set up and not connected, so the user is led through the VPN setup again.
 */
class VPNPermissionRevokedAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)

        if (!mFeatureManager.isFeatureEnabled(Feature.VPN).first) {
            return
        }
        McLog.d(TAG, "VPN permission revoked, VPN setup to be done again")
        mAppStateManager.setVpnSetupComplete(false)
        mAppStateManager.setVPNStartedManually(false)
        mAppLocalStateManager.setIsVPNConneted(false)
    }

    companion object {
        private const val TAG = "VPNPermissionRevokedAction"
    }
}
