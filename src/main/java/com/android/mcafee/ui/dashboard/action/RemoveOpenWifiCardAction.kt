/*
 * Runs as an async event-bus action: it injects the state manager from the application's Dagger
 * component and removes the open Wi-Fi alert card.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import javax.inject.Inject

class RemoveOpenWifiCardAction constructor(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager;

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this);
        // This calls removeLocalCard, not removeRemoteCard as the other card actions here do, and
        // it needs the inject call above to have run first.
        mAppLocalStateManager.removeLocalCard("open_wifi_alert")
    }
}
