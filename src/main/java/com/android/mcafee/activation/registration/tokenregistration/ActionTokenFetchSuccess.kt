/*
 * Broadcasts a tokensync intent with event_type success and no other extras.
 */
package com.android.mcafee.activation.registration.tokenregistration

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated(message = "Not used after pre-Einstein onboarding flow")
class ActionTokenFetchSuccess(application: Application, event: Event) :
    AndroidActionASync(application, event) {


    override fun run() {
        super.run()
        // Unlike the failure action, this adds no error_code or error_msg extras.
        var intent = Intent("com.zenrivio.pps.tokensync")
        intent.putExtra("event_type", "success")

        application.sendBroadcast(intent)
    }
}
