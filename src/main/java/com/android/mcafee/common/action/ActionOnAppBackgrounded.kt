/*
 * Async event-bus action that tells the shared AppStateChangeManager the app went to the
 * background. ActionOnAppStateChangeBase.run() drives it.
 */
package com.android.mcafee.common.action

import android.app.Application

import com.android.mcafee.app.AppStateChangeManager
import com.android.mcafee.common.action.base.ActionOnAppStateChangeBase
import com.android.mcafee.eventsbus.Event

/**
 * To receive onAppBackgrounded notification
 */
class ActionOnAppBackgrounded(
    application: Application,
    event: Event
) : ActionOnAppStateChangeBase(application, event) {
    companion object {
        const val ACTION = "BACKGROUNDED"
    }

    /**
     * Receives the singleton that the base run() fetches from AppStateChangeManager.getInstance().
     */
    override fun handleAppStateChanged(appStateChangeManager: AppStateChangeManager) {
        appStateChangeManager.notifyAppBackgrounded()
    }
}
