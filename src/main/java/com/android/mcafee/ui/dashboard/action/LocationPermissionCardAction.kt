/*
 * Runs as an async event-bus action: it injects its dependencies from the application's Dagger
 * component, then asks the local state manager to remove the two remote cards that ask for
 * location permission for the VPN.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import javax.inject.Inject

class LocationPermissionCardAction constructor(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager;

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this);
        // Injection on the line above must come first, because reading the lateinit field before
        // it is set throws.
        mAppLocalStateManager.removeRemoteCard("add_vpn_location_permission_card")
        mAppLocalStateManager.removeRemoteCard("add_location_permission_card_vpn_setup")
    }
}
