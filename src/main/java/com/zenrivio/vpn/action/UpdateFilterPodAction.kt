/*
 * Forwards a filter pod setting change from an event to VpnConnectionRulesManager. run injects the
 * manager, reads the "feature" and "value" entries and passes them as key and value.
 */
package com.zenrivio.vpn.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.vpn.VpnConnectionRulesManager
import com.zenrivio.vpn.dagger.VPNComponentProvider
import javax.inject.Inject

/**
 * Handles filterpod settings updates.
 */
class UpdateFilterPodAction(application:Application,event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var vpnConnectionRulesManager: VpnConnectionRulesManager

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)
        val event = this.event
        // A missing or non-String entry becomes an empty string, so the update call always gets
        // two non-null arguments.
        val key = event.data["feature"] as? String ?: ""
        val value = event.data["value"] as? String ?: ""

        vpnConnectionRulesManager.updateFilterPodSettings(key, value)
    }
}
