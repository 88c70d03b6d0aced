/*
 * Event-bus action that starts a root check: it injects its manager and asks it to fetch device
 * integrity with no listener, so results surface only through the events the manager publishes.
 */
package com.zenrivio.rootdetector.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.rootdetector.dagger.RootDetectorComponentProvider
import com.zenrivio.rootdetector.fw.SafetyNetManager
import javax.inject.Inject

class CheckDeviceRootedAction(application: Application, event: Event) : AndroidActionASync(application, event) {
    companion object {
        internal const val TAG = "SafetyNet.CheckAction"
    }

    @Inject
    lateinit var mSafetyNetManager : SafetyNetManager
    override fun run() {
        super.run()
        McLog.d(TAG, "SafetyNet Request action invoked")
        (this.application as RootDetectorComponentProvider).getRootDetectorComponent().inject(this)
        mSafetyNetManager.fetchDeviceIntegrity(null)
    }
}
