/*
 * Turns a subscription-sync success event into a subscriptioninfosync broadcast whose only extra
 * is event_type success.
 */
package com.android.mcafee.activation.registration.subscription

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

class ActionSubscriptionSyncSuccess(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        McLog.d("ActionSubscriptionSync", "Success notification received")

        // No error extras are attached, so receivers must not expect error_code or error_msg on a
        // success.
        var intent = Intent("com.zenrivio.pps.subscriptioninfosync")
        intent.putExtra("event_type", "success")
        application.sendBroadcast(intent)
    }
}
