/*
 * Broadcasts a failed result on the pdsync action, copying the event's error_code and error_msg
 * into intent extras of the same names.
 */
package com.android.mcafee.activation.registration.pf

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionPFSyncFailed(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // If a lookup yields null, toString() passes on the text "null".
        val errorCode = event.data["error_code"].toString()
        val errorMsg = event.data["error_msg"].toString()

        val intent = Intent("com.zenrivio.pps.pdsync")
        intent.putExtra("event_type", "failed")
        intent.putExtra("error_code", errorCode)
        intent.putExtra("error_msg", errorMsg)
        application.sendBroadcast(intent)
    }
}
