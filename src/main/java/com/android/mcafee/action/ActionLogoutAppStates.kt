/*
 * Handles a logout result carried in the event's "status" entry. Only an Int equal to 204 triggers
 * the cleanup: it publishes an event to stop the VSM service, resets onboarding and scan flags in
 * AppStateManager, then publishes an event to clear all notifications.
 */
package com.android.mcafee.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.app.bus.events.ClearAllNotificationsEvent
import com.android.mcafee.events.EventStopVSMService
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionLogoutAppStates constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Sets three flags to false and sets auto Wi-Fi scan back to true. It relies on
     * mAppStateManager, so it must only be called after injection.
     */
    fun clearUserFlags() {
        mAppStateManager.setOnboardWifiVsmScanCompleted(false)
        mAppStateManager.setThreatRemainingOnboardScan(false)
        mAppStateManager.setAutoWifiScanStatus(true)
        mAppStateManager.setOnBoardingStatus(false)
    }
    override fun run() {
        super.run()
        McLog.d("ActionLogoutAppStates","Logout app state invoked")
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // The safe cast yields null for a missing key or a non-Int value, such as the String "204"
        // or a Long 204. In either case nothing happens.
        val status =  event.data.get("status") as? Int
        status?.let {
            McLog.d("ActionLogoutAppStates","Logout: status:"+status)
            val HTTP_SRV_OK_204: Int = 204
            if (HTTP_SRV_OK_204 == status) {
                Command.publish(EventStopVSMService())
                clearUserFlags()
                Command.publish(ClearAllNotificationsEvent())
                McLog.d("ActionLogoutAppStates","Logout: status completed")
            }
        }

    }

    companion object {}
}
