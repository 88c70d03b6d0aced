/*
 * Template for app state actions. run() performs the parent's run, fetches the
 * AppStateChangeManager singleton, passes it to the subclass hook handleAppStateChanged and then
 * logs the change.
 */
package com.android.mcafee.common.action.base

import android.app.Application

import com.android.mcafee.app.AppStateChangeManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

abstract class ActionOnAppStateChangeBase(application: Application, event: Event) :
    AndroidActionASync(application, event) {


    override fun run() {
        super.run()
        val appStateChangeManager = AppStateChangeManager.getInstance()
        handleAppStateChanged(appStateChangeManager)
        // Reached only if the hook returns normally, so a throwing hook leaves no log line.
        McLog.d("AppStateChanged", "Application state changed")
    }

    abstract fun handleAppStateChanged(appStateChangeManager: AppStateChangeManager)

}
