/*
 * Event-bus action that runs asynchronously. It injects its dependencies from the application's
 * activation component and then starts an entitlement sync, whose result arrives later as events.
 */
package com.android.mcafee.activation.entitlement.actions

import android.app.Application

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.entitlement.EntitlementManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class SyncEntitlementAction(application: Application, aEvent: Event) :
    AndroidActionASync(application, aEvent) {

    @Inject
    lateinit var mEntitlementManager: EntitlementManager


    override fun run() {
        super.run()
        (application as ActivationComponentProvider).getActivationComponent().inject(this)
        McLog.d("SyncEntitlementAction","Sync Entitlement Action is invoked")
        mEntitlementManager.syncEntitlement()
    }

    companion object {}

}
