/*
 * Shows an event's notification through the notification manager's full-screen send path, and no
 * app-state setting gates it. run() injects dependencies and then hands over to the base run().
 */
package com.zenrivio.notification.actions

import android.app.Application
import android.net.Uri

import com.android.mcafee.eventsbus.Event
import com.zenrivio.notification.actions.base.NotificationDetails
import com.zenrivio.notification.actions.base.ShowNotificationBase
import com.zenrivio.notification.dagger.NotificationComponentProvider

class ShowFullScreenNotificationAction(application: Application, event: Event) : ShowNotificationBase(application, event) {

    /**
     * The cast throws ClassCastException if the Application does not implement
     * NotificationComponentProvider.
     */
    override fun run() {
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        super.run()
    }

    override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
        mNotificationManager.sendFullScreenNotification(
            aNotificationDetails.id,
            aNotificationDetails.title,
            aNotificationDetails.message,
            aNotificationDetails.event,
            launchUri
        )
    }

    /**
     * Returns a constant true, so unlike the other actions here no AppStateManager setting is
     * consulted.
     */
    override fun isNotificationAllowed(): Boolean {
        return true
    }

}
