/*
 * Starts a service discovery sync, but only after the ledger has recorded the "user_authenticated"
 * state.
 */
package com.android.mcafee.activation.servicediscovery.actions

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class SyncServiceDiscoveryAction(application: Application, event: Event) :
        AndroidActionASync(application, event) {

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mServiceDiscoveryManager: ServiceDiscoveryManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)

        // Without that state the action returns at once. No progress is reported and no token
        // request event is published.
        if (!mLedgerManager.isStatePresent("user_authenticated")) {
            return
        }
        McLog.d("SyncServiceDiscoveryAction", "Service discovery action is invoked")
        // Calls the no-header overload, which only reports progress and asks for a token. The real
        // request follows once the header overload is called.
        mServiceDiscoveryManager.syncServiceUrl()
    }

    companion object {}
}
