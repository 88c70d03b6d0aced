/*
 * Runs as an asynchronous event-bus action that injects a RemoteConfigManager and calls its
 * syncRemoteConfig, ignoring the event's data.
 */
package com.android.mcafee.activation.configuration.action

import android.app.Application
import com.android.mcafee.activation.configuration.RemoteConfigManager
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

class SyncRemoteConfigAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Injection has to come first, since remoteConfigManager is lateinit and would throw if read
     * before it is set.
     */
    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        remoteConfigManager.syncRemoteConfig()
    }
}
