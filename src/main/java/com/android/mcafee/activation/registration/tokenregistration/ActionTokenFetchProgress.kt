/*
 * Broadcasts a tokensync intent with event_type progress and no other extras.
 */
package com.android.mcafee.activation.registration.tokenregistration

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated(message = "Not used after pre-Einstein onboarding flow")
class ActionTokenFetchProgress(application: Application, event: Event) :
    AndroidActionASync(application, event) {


    override fun run() {
        super.run()
        // The failure and success token actions use this same action string, so event_type is what
        // tells them apart.
        var intent = Intent("com.zenrivio.pps.tokensync")
        intent.putExtra("event_type", "progress")
        application.sendBroadcast(intent)
    }
}
