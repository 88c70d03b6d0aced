/*
 * Broadcasts a completion event as an intent whose "event_type" extra is "done".
 */
package com.android.mcafee.ui.framework.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated("Not used after pre-Einstein onboarding flow")
public class SDSuccessAction(application: Application, event: Event): AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // The failed and progress actions share this action string, so event_type is the only
        // thing that tells them apart.
        val i = Intent("com.zenrivio.pps.sd")
        i.putExtra("event_type", "done")
        application.sendBroadcast(i)
    }
}
