/*
 * Runs as an async event-bus action after a phone number is added: it injects the state manager
 * from the application's Dagger component and removes the remote card for breach SMS
 * notifications.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import javax.inject.Inject

class OnPhoneNumberAddedAction constructor(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager;

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this);
        // This depends on the inject call above having filled the lateinit field, otherwise it
        // throws.
        mAppLocalStateManager.removeRemoteCard("breach_sms_notification")
    }
}
