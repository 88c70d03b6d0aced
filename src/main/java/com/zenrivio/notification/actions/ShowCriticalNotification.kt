/*
 * Shows a critical notification as a full-screen notification, gated on two stored flags. run
 * injects AppStateManager before handing control to ShowNotificationBase. The overrides supply the
 * permission check and the way the notification is posted.
 */
package com.zenrivio.notification.actions

import android.app.Application
import android.net.Uri

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.notification.actions.base.NotificationDetails
import com.zenrivio.notification.actions.base.ShowNotificationBase
import com.zenrivio.notification.dagger.NotificationComponentProvider

import javax.inject.Inject

class ShowCriticalNotification(application: Application, event: Event) :
    ShowNotificationBase(application, event) {
    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Returns true only when both the critical flag and the Wi-Fi notification status are true; if
     * either is false, the result is false.
     */
    override fun isNotificationAllowed(): Boolean {
        return mAppStateManager.isCriticalNotificationAllowed() &&
                mAppStateManager.getWifiNotificationStatus()
    }

    /**
     * Injection runs before super.run(), unlike the cancel and setting actions, so the lateinit
     * fields are set before any base-class code executes.
     */
    override fun run() {
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        super.run()
    }

    override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
        // Uses the full-screen path. In NotificationManagerImpl that posts an ongoing notification
        // on the foreground channel and opens the pre-splash screen when launchUri is null.
        mNotificationManager.sendFullScreenNotification(
            aNotificationDetails.id,
            aNotificationDetails.title,
            aNotificationDetails.message,
            aNotificationDetails.event,
            launchUri
        )
    }
}
