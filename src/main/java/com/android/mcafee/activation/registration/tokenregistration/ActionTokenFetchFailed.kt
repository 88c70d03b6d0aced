/*
 * Broadcasts a token-fetch failure. run copies the event's code and message entries into
 * error_code and error_msg string extras on a tokensync intent marked failed.
 */
package com.android.mcafee.activation.registration.tokenregistration

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated(message = "Not used after pre-Einstein onboarding flow")
class ActionTokenFetchFailed(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // A missing entry that comes back as null is sent as the text null, because of the
        // templates.
        val code = "${event.data.get("code")}"
        val message = "${event.data.get("message")}"

        var intent = Intent("com.zenrivio.pps.tokensync")
        intent.putExtra("event_type", "failed")
        intent.putExtra("error_code", code)
        intent.putExtra("error_msg", message)
        application.sendBroadcast(intent)
    }

}
