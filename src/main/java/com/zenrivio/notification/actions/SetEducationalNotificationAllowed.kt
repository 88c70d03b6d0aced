/*
 * Event-bus action that writes the educational-notification preference carried by its event into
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
 * This action stores whether educational notifications are allowed
 */
class SetEducationalNotificationAllowed constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun run() {
        super.run()
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        // Expects "value" to be a Boolean; a missing or non-Boolean value makes the cast throw
        // before anything is stored. ShowEducationalNotification reads this flag back through
        // isEducationalNotificationAllowed.
        val isAllowed = event.data["value"] as Boolean
        mAppStateManager.setEducationalNotificationAllowed(isAllowed)
    }
}
