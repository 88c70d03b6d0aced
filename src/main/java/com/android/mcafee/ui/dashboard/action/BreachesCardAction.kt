/*
 * Removes the remote "account_breached" card from the dashboard's local card state when this
 * action runs. The card state comes from the injected AppLocalStateManager.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import javax.inject.Inject

class BreachesCardAction (application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)

        // Injection above must run first, because the lateinit manager is used here.
        mAppLocalStateManager.removeRemoteCard("account_breached")
    }
}
