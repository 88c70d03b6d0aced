/*
 * Broadcasts event_type "success" with no extra data, on the remote config sync action, so
 * receivers get no success code.
 */
package com.android.mcafee.activation.registration.remoteconfig

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionRemoteConfigSyncSuccess(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        val intent = Intent("com.zenrivio.pps.remoteconfigsync")
        intent.putExtra("event_type", "success")
        application.sendBroadcast(intent)
    }
}
