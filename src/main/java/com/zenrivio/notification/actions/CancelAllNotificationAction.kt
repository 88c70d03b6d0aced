/*
 * Event-bus action that removes every notification the app has posted, through the injected
 * NotificationManager.
 */
package com.zenrivio.notification.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.notification.NotificationManager
import com.zenrivio.notification.dagger.NotificationComponentProvider

import javax.inject.Inject

class CancelAllNotificationAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var mNotificationManager: NotificationManager

    override fun run() {
        super.run()
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        // The injection on the line above must come first, because reading the lateinit field
        // before it is set throws UninitializedPropertyAccessException.
        mNotificationManager.dismissAll()
    }
}
