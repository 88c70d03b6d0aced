/*
 * Broadcasts that claims syncing has completed, using the shared claims sync action with
 * event_type "success" and no other extras.
 */
package com.android.mcafee.activation.registration.claims

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

/**
 * Action performed when claims syncing is completed.
 */
class ActionClaimsSyncSuccess(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // Same action string as the progress and failure broadcasts; only event_type differs.
        val intent = Intent("com.zenrivio.pps.claimssync")
        intent.putExtra("event_type", "success")
        application.sendBroadcast(intent)
    }
}
