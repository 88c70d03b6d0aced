/*
 * Runs device registration as an asynchronous event-bus action. The manager is injected inside
 * run, not at construction, so mIspcapiManager stays uninitialized until the inject call below.
 */
package com.zenrivio.vzwmms.registration.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.registration.IspcapiManager
import javax.inject.Inject

class ActionReqDeviceRegistration(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mIspcapiManager: IspcapiManager

    override fun run() {
        super.run()
        val appComponent =
            ((this.application) as VZWMMSApplication).getVerizonAppComponents()
        // Fills mIspcapiManager. Reading the field before this line throws
        // UninitializedPropertyAccessException, so it must stay ahead of the registration call.
        appComponent.inject(this)
        McLog.d(TAG, "Device registration action is invoked")
        mIspcapiManager.reqDeviceRegistration()
    }

    companion object {
        private const val TAG: String = "ActionReqDeviceRegistration"
    }
}
