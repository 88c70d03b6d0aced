/*
 * Disables safe browsing on sign out, first recording the pre-sign-out status as true if safe
 * browsing was connected or connected manually.
 */
package com.zenrivio.safebrowsing.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.safebrowsing.SBManager
import com.zenrivio.safebrowsing.dagger.SBComponentProvider
import javax.inject.Inject

/**
 * This class disables safe browsing and remembers whether it was on before sign out.
 */
class UnregisterSB(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var sbManager: SBManager

    @Inject
    lateinit var appStateManager: AppStateManager
    override fun run() {
        super.run()
        (application as SBComponentProvider).getSBComponent().inject(this)
        // The flag is only ever set to true here; when neither condition holds, an earlier value
        // is left as it was.
        if (appStateManager.isSBConnectedManually() || appStateManager.isSafeBrowsingConnected()) {
            appStateManager.setPreSignOutSBStatus(true)
        }
        sbManager.disableSafeBrowsing()
    }
}
