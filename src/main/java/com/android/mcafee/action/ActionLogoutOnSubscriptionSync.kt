/*
 * After a subscription sync, maps the subscription's asset association status to a DeviceStatus.
 * REMOVED publishes a LogoutEvent with the DEVICE_REMOVED trigger. DEACTIVATED may launch the
 * splash screen, but only for non-silent events and only while the app is in the foreground. Other
 * statuses, null subscription data and unrecognised values do nothing.
 */
package com.android.mcafee.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.DeviceStatus
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.ui.framework.LaunchSplashScreenEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger
import javax.inject.Inject

class ActionLogoutOnSubscriptionSync constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mSubscription: Subscription

    /**
     * Skips the splash screen when the app is in the background, when the subscription has
     * expired, or when AppStateManager's stored device status is DEACTIVATED. Because run()
     * reaches here only for a DEACTIVATED subscription status, the splash screen appears only when
     * the stored status still differs from it.
     */
    private fun launchSplashIfForeground() {
        val bgActivity: Boolean  = mAppStateManager.isAppBackground()
        if (bgActivity == false) {
            McLog.d("ActionLogoutOnSubSync","App is in foreground")

            if(mSubscription.isSubscriptionExpired()) {
                return;
                //If subscription is expired no need to launch
            }
            val status = DeviceStatus.getDeviceStatus(mAppStateManager.deviceStatus)
            if(status == DeviceStatus.DEACTIVATED) {
                //If device is deactivated no need to launch
                return
            } else
            {
                McLog.d("ActionLogoutOnSubSync","Launching Splash screen as app is in foreground")
                Command.publish(LaunchSplashScreenEvent())
            }
        }
    }

    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        McLog.d("ActionLogoutOnSubSync","Logout on subscription sync invoked")

        var assetStatus = mSubscription.getSubscriptionData()?.assetAssociationStatus
        assetStatus?.let {
            // If getDeviceStatus returns null for an unknown value, this return exits run()
            // itself, because let is inline.
            var status = DeviceStatus.getDeviceStatus(it)?:return

            McLog.d("ActionLogoutOnSubSync","Device Status is "+status.status)

            if(DeviceStatus.REMOVED == status) {
                McLog.d("ActionLogoutOnSubSync","Logging out the device")
                // Removal always logs out, whatever the do_silently flag says.
                Command.publish(LogoutEvent(application, LogoutTrigger.DEVICE_REMOVED, 200, true))
            } else if(DeviceStatus.DEACTIVATED == status) {

                // A missing key defaults to false. If the key is present, its value must be a
                // Boolean: a null value or any other type makes the cast throw, and a null data
                // map throws at the !! operator.
                val do_silently = if (event.data!!.containsKey("do_silently")) event.data!!.get("do_silently") as Boolean else false
                McLog.d("ActionLogoutOnSubSync","Trying to launch splash when app is in foreground silent:"+do_silently)

                //Splash screen is launched only for non-silent events
                if (!do_silently) {
                    launchSplashIfForeground()
                }
            }
        }
    }

    companion object {}
}
