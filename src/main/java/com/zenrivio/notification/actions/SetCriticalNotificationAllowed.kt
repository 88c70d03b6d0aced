/*
 * Event-bus action that writes the critical-notification preference carried by its event into
 * AppStateManager, once injection has supplied the manager.
 */
package com.zenrivio.notification.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.notification.dagger.NotificationComponentProvider

import javax.inject.Inject

/**
 * This action stores whether critical notifications are allowed
 */
class SetCriticalNotificationAllowed constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun run() {
        super.run()
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        // Expects "value" to be a Boolean; a missing or non-Boolean value makes the cast throw
        // before anything is stored. ShowCriticalNotification reads this flag back through
        // isCriticalNotificationAllowed.
        val isAllowed = event.data["value"] as Boolean
        mAppStateManager.setCriticalNotificationAllowed(isAllowed)
    }
}
