/*
 * Removes both remote email verification cards once the primary email has been verified. The card
 * with breaches found and the card with no breaches found are both removed, so neither one stays
 * on the dashboard.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import javax.inject.Inject

class BreachPrimaryEmailVerifiedAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // Both IDs are removed without checking which one is present.
        mAppLocalStateManager.removeRemoteCard("email_verification_breaches_found")
        mAppLocalStateManager.removeRemoteCard("email_verification_no_breaches_found")
    }

}
