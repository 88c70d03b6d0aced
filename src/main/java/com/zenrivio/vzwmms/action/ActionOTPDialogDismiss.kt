/*
 * Async action that sends a broadcast with the otpverify action and a status extra of true.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionOTPDialogDismiss(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        // The intent names no component, so any receiver registered for this action gets it.
        val intent = Intent("com.zenrivio.vzwmms.otpverify")
        intent.putExtra("status", true)
        application.sendBroadcast(intent)
    }
}
