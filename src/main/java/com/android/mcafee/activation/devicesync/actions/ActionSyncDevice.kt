/*
 * Event-bus action that injects its dependencies and starts a device sync with no listener, so the
 * outcome is visible only through the events the sync manager publishes.
 */
package com.android.mcafee.activation.devicesync.actions

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.devicesync.DeviceSyncManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionSyncDevice(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mDeviceSyncManager : DeviceSyncManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider)
            .getActivationComponent().inject(this)
        // A missing launch_license_check key defaults to false.
        val launchLicenseCheck = event.data["launch_license_check"] as Boolean? ?: false
        McLog.d("ActionSyncDevice","Device Sync action is invoked")
        mDeviceSyncManager.syncDevice(launchLicenseCheck,null)
    }
}
