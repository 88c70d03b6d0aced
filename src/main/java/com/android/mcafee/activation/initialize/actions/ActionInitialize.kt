/*
 * Runs as an asynchronous event-bus action. It injects its InitializeManager from the
 * application's activation component and then asks that manager to start initialization.
 */
package com.android.mcafee.activation.initialize.actions

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.initialize.InitializeManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionInitialize(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {
    companion object {
        private const val TAG = "ActionInitialize"
    }

    @Inject
    lateinit var mInitializeManager: InitializeManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        McLog.d(TAG, "Initialize action is invoked")
        mInitializeManager.initialize()
    }
}
