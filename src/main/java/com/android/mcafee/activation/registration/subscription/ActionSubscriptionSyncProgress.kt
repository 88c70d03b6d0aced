/*
 * Turns a subscription-sync progress event into a subscriptioninfosync broadcast whose only extra
 * is event_type progress.
 */
package com.android.mcafee.activation.registration.subscription

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

class ActionSubscriptionSyncProgress(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        McLog.d("ActionSubscriptionSync", "Progress notification received")

        // The failure and success actions use this same action string, so receivers can tell the
        // three apart only by event_type.
        var intent = Intent("com.zenrivio.pps.subscriptioninfosync")
        intent.putExtra("event_type", "progress")
        application.sendBroadcast(intent)
    }
}
