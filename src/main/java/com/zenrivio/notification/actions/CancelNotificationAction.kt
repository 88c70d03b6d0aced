/*
 * Event-bus action that cancels one notification, taking its id from the event data and passing it
 * to the injected NotificationManager.
 */
package com.zenrivio.notification.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.notification.NotificationManager
import com.zenrivio.notification.dagger.NotificationComponentProvider

import javax.inject.Inject

/**
 * This action cancels the previously posted notification
 */
class CancelNotificationAction constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mNotificationManager: NotificationManager

    override fun run() {
        super.run()
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        // The event must carry "id" as an Int. A missing key or a value of another type makes the
        // cast throw, and nothing is cancelled.
        val id = event.data["id"] as Int
        mNotificationManager.dismissNotification(id)
    }
}
