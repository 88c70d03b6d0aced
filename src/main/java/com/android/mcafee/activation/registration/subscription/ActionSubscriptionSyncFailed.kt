/*
 * Turns a subscription-sync failure event into a broadcast. run reads the event's code and message
 * entries, logs them, and sends a subscriptioninfosync intent whose event_type is failed, with
 * both values as error_code and error_msg string extras.
 */
package com.android.mcafee.activation.registration.subscription

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

class ActionSubscriptionSyncFailed(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // Because of the string templates, a missing entry that comes back as null is sent as the
        // text null.
        val code = "${event.data.get("code")}"
        val message = "${event.data.get("message")}"

        McLog.d("ActionSubscriptionSync", "Failed notification received code:$code, msg:${message}")

        var intent = Intent("com.zenrivio.pps.subscriptioninfosync")
        intent.putExtra("event_type", "failed")
        intent.putExtra("error_code", code)
        intent.putExtra("error_msg", message)

        application.sendBroadcast(intent)
    }
}
