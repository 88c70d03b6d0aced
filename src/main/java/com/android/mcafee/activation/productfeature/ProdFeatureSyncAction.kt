/*
 * Event-bus action that, when run, injects a PFManager from the application's activation component
 * and starts a product feature sync with no listener.
 */
package com.android.mcafee.activation.productfeature

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

/**
 * Action that starts a Product Feature sync
 */
class ProdFeatureSyncAction(application: Application, eventWithLiveData: Event)
    : AndroidActionASync(application, eventWithLiveData) {

    @Inject
    lateinit var pfManager: PFManager

    /**
     * Injection has to happen before pfManager is read; the application must implement
     * ActivationComponentProvider, or the cast throws.
     */
    override fun run() {
        super.run()
        val activationComponent = (application as ActivationComponentProvider).getActivationComponent()
        activationComponent.inject(this)
        pfManager.syncProductFeatures()
    }
}
