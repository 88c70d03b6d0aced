/*
 * Deprecated async action that reads the event's "key" entry and does nothing, whatever the value.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated("marked for deletion")
class PhoneNumberLinkProgressAction constructor(application: Application, event: Event) : AndroidActionASync(application, event) {
    override fun run() {
        super.run()
        val key = event.data["key"]
        // A missing key is null and matches no branch, which has the same effect.
        when (key) {
            "preferred_sms" -> {
                // nothing is done for this key
            }
        }
    }
}
