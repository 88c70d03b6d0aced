/*
 * Handles the event that carries the CSP token for service discovery. It passes the event's header
 * map to the manager, which then makes the actual network request.
 */
package com.android.mcafee.activation.servicediscovery.actions

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class SyncServiceDiscoveryWithHeadersAction(application: Application, event: Event) :
        AndroidActionASync(application, event) {

    @Inject
    lateinit var mServiceDiscoveryManager: ServiceDiscoveryManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        // toString on a missing id or missing data yields "null", so such events skip the sync.
        @Suppress("UNCHECKED_CAST")
        if (event.data?.get("id").toString() == "CSPSecurityTokenForServiceDiscovery") {
            McLog.d("SyncServiceDiscoveryWithHeadersAction", "Received CSP security token for service discovery api")
            // The cast checks only that the value is a Map. Its key and value types are not
            // checked at runtime.
            val securityHeaders = event.data?.get("data") as Map<String, String>
            mServiceDiscoveryManager.syncServiceUrl(securityHeaders)
        }
    }

    companion object {}
}
