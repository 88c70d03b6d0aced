/*
 * Shows an event's notification through the notification manager's low-priority silent path, but
 * only when AppStateManager allows such notifications. run() performs injection before calling the
 * base run(), and isNotificationAllowed() reads the injected lateinit field.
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

class ShowLowPrioritySilentNotification(application: Application, event: Event) : ShowNotificationBase(application, event) {

    /**
     * Set by inject() in run(); any read before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun isNotificationAllowed(): Boolean {
        return mAppStateManager.isShowLowPrioritySilentNotificationAllowed()
    }

    override fun run() {
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        super.run()
    }

    /**
     * Id, title, message, event and launchUri are all forwarded as given, with nothing altered
     * here.
     */
    override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
        mNotificationManager.sendLowPrioritySilentNotification(
            aNotificationDetails.id,
            aNotificationDetails.title,
            aNotificationDetails.message,
            aNotificationDetails.event,
            launchUri
        )
    }

}
