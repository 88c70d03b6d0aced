/*
 * Broadcasts event_type "progress" with no other extras, on the same action as the PF sync success
 * and failure actions, so receivers tell them apart by event_type.
 */
package com.android.mcafee.activation.registration.pf

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionPFSyncProgress(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        val intent = Intent("com.zenrivio.pps.pdsync")
        intent.putExtra("event_type", "progress")
        application.sendBroadcast(intent)
    }
}
