/*
 * Forwards the app list text from the event to the UI as a broadcast.
 */
package com.zenrivio.vpn.ui.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionAppsListFetched(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        //Send event to the UI
        application.sendBroadcast(Intent("com.zenrivio.pps.vpn.app_list_item").apply {
            // A missing or non-string "app_list" value is sent as an empty string, so the extra is
            // always present.
            putExtra(
                    "app_list",
                    event.data["app_list"] as? String ?: ""
            )
        })
    }
}
