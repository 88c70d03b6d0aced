package com.zenrivio.vpn.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vpn.R
import com.zenrivio.vpn.VPNManagerUI
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.provider.ExternalDependencyProvider
import javax.inject.Inject

/**
 * Handles a detected safe wifi while VPN setup is not complete and the VPN service is not connected.
 */
class SafeWifiDetectedVpnAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var externalDependencyProvider: ExternalDependencyProvider

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var vpnManager: VPNManagerUI

    // Only reads the safe wifi notification resources; nothing is shown from them.
    private fun loadNotificationResources() {
        application.resources.getInteger(R.integer.wifi_ntf_id)
        val ntfContent: String = application.resources.getString(R.string.safe_wifi_notification_content)
        val ntfTitle: String = application.resources.getString(R.string.safe_wifi_notification_title)
    }

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)
        // Once VPN setup is complete this action does nothing, whatever the connection state.
        if (appStateManager.vpnSetupComplete) return

        // Resources are only loaded when the VPN service is not connected.
        if (!vpnManager.isVPNConnected()) {
            loadNotificationResources()
        }
    }
}
