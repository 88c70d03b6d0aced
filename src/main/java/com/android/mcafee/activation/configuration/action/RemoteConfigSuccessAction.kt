/*
 * Runs as an asynchronous event-bus action that takes the mapping_url string from the event data
 * and passes it to UpdateConfigManager to download and apply the mapping file.
 */
package com.android.mcafee.activation.configuration.action

import android.app.Application
import com.android.mcafee.activation.configuration.UpdateConfigManager
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

class RemoteConfigSuccessAction(application: Application, event: Event) :
        AndroidActionASync(application, event) {
    companion object {
        const val MAPPING_URL = "mapping_url"
    }

    @Inject
    lateinit var updateConfigManager: UpdateConfigManager

    /**
     * Injection must run before updateConfigManager is read, or the lateinit property throws.
     */
    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        (event.data[MAPPING_URL] as? String).let {
            if (it == null || it.isEmpty()) {
                return
            }
            updateConfigManager.fetchAndUpdateMappingConfig(it)
        }
    }
}
