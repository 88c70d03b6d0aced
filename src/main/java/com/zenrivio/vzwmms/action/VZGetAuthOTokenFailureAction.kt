/*
 * Turns a token-failure event into an AUTH_TOKEN_RESPONSE broadcast with status false plus an
 * error code and message taken from the event data.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.vzwmms.utils.VZConstants

class VZGetAuthOTokenFailureAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    companion object {
        private const val KEY_STATUS = "status"
        private const val ERROR_CODE = "error_code"
        private const val ERROR_MESSAGE = "error_msg"
    }

    override fun run() {
        super.run()
        val eventInstance = event
        val getEvent = eventInstance?.data
        // With no event data, nothing is broadcast and listeners waiting on AUTH_TOKEN_RESPONSE
        // get no failure signal.
        if (getEvent != null) {
            val intent: Intent = Intent(VZConstants.AUTH_TOKEN_RESPONSE)
            intent.putExtra(KEY_STATUS ,false)
            // A missing or non-String error code or message is sent as "", so both extras are
            // always present as Strings.
            intent.putExtra(ERROR_CODE,getEvent.get(ERROR_CODE) as? String ?: "" )
            intent.putExtra(ERROR_MESSAGE ,getEvent.get(ERROR_MESSAGE) as? String ?: "")
            application.sendBroadcast(intent)
        }
    }
}
