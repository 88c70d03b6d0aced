/*
 * Broadcasts a success result on the pdsync action, copying the event's success_code and
 * success_msg into extras.
 */
package com.android.mcafee.activation.registration.pf

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionPFSyncSuccess(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        val intent = Intent("com.zenrivio.pps.pdsync")
        intent.putExtra("event_type", "success")
        // A null lookup is sent as the text "null".
        intent.putExtra("success_code", event.data["success_code"].toString())
        intent.putExtra("success_msg", event.data["success_msg"].toString())
        application.sendBroadcast(intent)
    }
}
