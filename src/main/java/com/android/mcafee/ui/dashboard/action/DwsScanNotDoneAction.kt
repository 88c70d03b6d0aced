/*
 * Removes the remote card shown when the dark web scan step was skipped during onboarding. The
 * removal goes through the injected AppLocalStateManager.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import javax.inject.Inject

class DwsScanNotDoneAction (application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)

        // The card ID must match the ID under which the card was stored.
        mAppLocalStateManager.removeRemoteCard("onboard_dws_skipped")
    }
}
