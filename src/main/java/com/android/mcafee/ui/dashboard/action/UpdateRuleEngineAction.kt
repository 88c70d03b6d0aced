/*
 * Async event-bus action whose only effect is to send an app-wide broadcast with a fixed action
 * string.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class UpdateRuleEngineAction constructor(
    application: Application,
    event: Event
) :
    AndroidActionASync(application, event) {
    override fun run() {
        super.run()
        // The intent names no component or package, so any registered receiver that matches this
        // action can receive it.
        application.sendBroadcast(Intent("com.zenrivio.pps.updateruleengine"))
    }


}
