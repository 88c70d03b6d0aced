/*
 * Shows an educational notification at high priority whenever the stored educational flag allows
 * it. run injects AppStateManager before handing control to ShowNotificationBase, and the
 * overrides supply the check and the posting step.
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

class ShowEducationalNotification(application: Application, event: Event) :
    ShowNotificationBase(application, event) {
    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun isNotificationAllowed(): Boolean {
        return mAppStateManager.isEducationalNotificationAllowed()
    }

    /**
     * Injection precedes super.run(), so the lateinit fields are set before any base-class code
     * executes.
     */
    override fun run() {
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        super.run()
    }

    override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
        // In NotificationManagerImpl this posts a dismissible notification on the foreground
        // channel, defaulting to the notification-action URI when launchUri is null.
        mNotificationManager.sendHighPriorityNotification(
            aNotificationDetails.id,
            aNotificationDetails.title,
            aNotificationDetails.message,
            aNotificationDetails.event,
            launchUri
        )
    }
}
