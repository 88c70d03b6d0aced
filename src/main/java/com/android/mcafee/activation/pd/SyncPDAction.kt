/*
 * Background action that injects its dependencies and then starts a product definition sync.
 */
package com.android.mcafee.activation.pd

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

class SyncPDAction(application: Application, eventWithLiveData: Event) :
    AndroidActionASync(application, eventWithLiveData){

    @Inject
    lateinit var pdManager: PDManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).getActivationComponent().inject(this)
        pdManager.syncProductDefinition()
    }
}
