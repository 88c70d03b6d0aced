/*
 * Shows a safe reconnect notification through the notification manager's high-priority path. It is
 * gated by the same educational-notification setting that the two VPN actions use. Injection
 * happens in run() before the base run(), and isNotificationAllowed() reads the injected lateinit
 * field.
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

/**
 * Class responsible to publish safe reconnect notification.
 */
class ShowSafeReconnectNotification(application: Application, event: Event) : ShowNotificationBase(application, event) {

    /**
     * Injected in run(); reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * The internet-paused and VPN bandwidth reset actions share this check, so turning this
     * setting off in AppStateManager suppresses all three.
     */
    override fun isNotificationAllowed(): Boolean {
        return mAppStateManager.isEducationalNotificationAllowed()
    }

    override fun run() {
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        super.run()
    }

    override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
        mNotificationManager.sendHighPriorityNotification(
            aNotificationDetails.id,
            aNotificationDetails.title,
            aNotificationDetails.message,
            aNotificationDetails.event,
            launchUri
        )
    }

}
