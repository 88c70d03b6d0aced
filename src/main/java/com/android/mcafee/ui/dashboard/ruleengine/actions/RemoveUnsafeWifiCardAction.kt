/*
 * Async event action that, when run, injects its dependencies and removes the unsafe Wi-Fi alert
 * card from local state.
 */
package com.android.mcafee.ui.dashboard.ruleengine.actions

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import javax.inject.Inject

class RemoveUnsafeWifiCardAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // The id must match the one AddUnsafeWifiCardAction passes to addCard for the card to be
        // removed.
        mAppLocalStateManager.removeLocalCard("unsafe_wifi_alert")
    }
}
