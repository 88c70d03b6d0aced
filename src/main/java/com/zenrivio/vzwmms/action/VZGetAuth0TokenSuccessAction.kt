/*
 * Turns a token-success event into an AUTH_TOKEN_RESPONSE broadcast carrying the status and an
 * event_type of "done".
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.vzwmms.utils.VZConstants

class VZGetAuth0TokenSuccessAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    companion object {
        private const val KEY_STATUS = "status"
        private const val EVENT_TYPE = "event_type"
        private const val DONE = "done"
    }

    override fun run() {
        super.run()
        val eventData = event.data
        // Only an explicit false stops the broadcast. A missing status passes this check.
        if(eventData[KEY_STATUS] != false) {
            val intent: Intent = Intent(VZConstants.AUTH_TOKEN_RESPONSE)
                // A Boolean status is copied through as it is. A missing or non-Boolean status
                // becomes the String "", so receivers may see either type under this key.
                intent.putExtra(KEY_STATUS, (eventData[KEY_STATUS] as? Boolean) ?: "")
                intent.putExtra(EVENT_TYPE , DONE)
                application.sendBroadcast(intent)
        }
    }
}
