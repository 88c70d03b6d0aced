/*
 * Handles the event that ends a device root check. After the superclass run step, it injects its
 * dependencies and reads the event's data map. On success it stores the rooted flag in the app
 * state manager as 1 or 0. On failure it only logs the error code and the optional message.
 */
package com.android.mcafee.feature.actions

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionCheckDeviceRootedCompleted(application: Application, event: Event):
    AndroidActionASync(application, event) {

    companion object {
        const val KEY_STATUS = "status"
        const val KEY_IS_DEVICE_ROOTED = "is_device_rooted"
        const val KEY_CODE = "code"
        const val KEY_MESSAGE = "message"
    }

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * The inject call has to come before mAppStateManager is read, because an unset lateinit field
     * throws.
     */
    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)

        McLog.d("Act.RootedCompleted", "Root device check completed: ${event.data}")
        // A missing or non-Boolean status counts as failure, so the else branch runs.
        if(event.data[KEY_STATUS] as? Boolean == true) {
            val isRootedState = event.data[KEY_IS_DEVICE_ROOTED] as Boolean
            // The flag is stored as an int: true becomes 1 and false becomes 0, the same values as
            // ROOTED and NOT_ROOTED in DeviceState.
            val isDeviceRooted = if(isRootedState) 1 else 0
            McLog.d("Act.RootedCompleted", "Root device check completed, updating rooted state as ${isDeviceRooted == 1}")
            mAppStateManager.setDeviceRootedState(isDeviceRooted)
        } else {
            val errorCode = event.data[KEY_CODE] as String
            val errorMsg = event.data[KEY_MESSAGE] as? String
            McLog.d("Act.RootedCompleted", "Root device check completed, failed with code:${errorCode}, message:${errorMsg?:""}")
        }
    }

}
