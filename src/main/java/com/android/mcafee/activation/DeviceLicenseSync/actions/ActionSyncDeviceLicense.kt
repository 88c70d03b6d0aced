/*
 * Runs the device license sync when its event is dispatched. It injects its manager through the
 * application's activation component, logs the call, then calls syncDeviceLicenseCheck. The
 * application must implement ActivationComponentProvider, or the cast in run throws
 * ClassCastException.
 */
package com.android.mcafee.activation.DeviceLicenseSync.actions

import android.app.Application
import com.android.mcafee.activation.DeviceLicenseSync.DeviceLicenseSyncManager
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionSyncDeviceLicense(application: Application, event: Event) : AndroidActionASync(application, event) {

    /**
     * This stays unset until run injects it, and reading it before then throws.
     */
    @Inject
    lateinit var deviceLicenseSyncManager: DeviceLicenseSyncManager

    override fun run() {
        super.run()

        //injecting the component
        (application as ActivationComponentProvider).getActivationComponent().inject(this)

        McLog.d(TAG, "DeviceLicenseSync action is invoked")

        // This call must come after the injection above, because the lateinit field is unset until
        // then.
        deviceLicenseSyncManager.syncDeviceLicenseCheck()
    }

    companion object {
        private const val TAG = "ActionSyncDeviceLicense"
    }
}
