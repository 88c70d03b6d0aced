/*
 * Async event-bus action that injects the pre-initialize manager from the application's activation
 * component and starts it when run.
 */
package com.android.mcafee.activation.preinitialize

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

/**
 * android action to call pre-initialize
 *
 */
class PreIntializeAction(application: Application, eventWithLiveData: Event) :
    AndroidActionASync(application, eventWithLiveData) {

    /**
     * Set only by the inject call in run; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preInitializeManager: PreInitializeManager

    /**
     * The application must implement ActivationComponentProvider, or the cast throws
     * ClassCastException.
     */
    override fun run() {
        super.run()
        (application as ActivationComponentProvider).getActivationComponent().inject(this)
        preInitializeManager.preInitialize()
    }
}
