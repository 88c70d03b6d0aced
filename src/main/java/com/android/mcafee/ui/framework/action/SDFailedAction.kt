/*
 * Broadcasts a failure event as an intent whose "event_type" extra is "failed".
 */
package com.android.mcafee.ui.framework.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated("Not used after pre-Einstein onboarding flow")
public class SDFailedAction(application: Application, event: Event): AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // The progress and success actions use this same intent action, so receivers tell the
        // three apart only by event_type.
        val i = Intent("com.zenrivio.pps.sd")
        i.putExtra("event_type", "failed")
        application.sendBroadcast(i)
    }
}
