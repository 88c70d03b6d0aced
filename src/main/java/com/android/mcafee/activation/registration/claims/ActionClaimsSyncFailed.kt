/*
 * Broadcasts a claims sync failure as an intent carrying event_type "failed", with the event's
 * code and message as error_code and error_msg.
 */
package com.android.mcafee.activation.registration.claims

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

/**
 * Action performed when claims syncing is failed.
 */
class ActionClaimsSyncFailed(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        val errorCode = event.data["code"].toString()
        val errorMsg = event.data["message"].toString()
        // The progress and success actions use the same action string; receivers tell the three
        // apart by event_type.
        val intent = Intent("com.zenrivio.pps.claimssync")
        intent.putExtra("event_type", "failed")
        intent.putExtra("error_code", errorCode)
        intent.putExtra("error_msg", errorMsg)
        application.sendBroadcast(intent)
    }
}
