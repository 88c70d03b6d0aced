/*
 * Broadcasts a failed result on the remote config sync action. The event's code and message
 * entries become the error_code and error_msg extras.
 */
package com.android.mcafee.activation.registration.remoteconfig

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionRemoteConfigSyncFailed (
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // A null lookup becomes the text "null" through toString().
        val errorCode = event.data["code"].toString()
        val errorMsg = event.data["message"].toString()

        val intent = Intent("com.zenrivio.pps.remoteconfigsync")
        intent.putExtra("event_type", "failed")
        intent.putExtra("error_code", errorCode)
        intent.putExtra("error_msg", errorMsg)
        application.sendBroadcast(intent)
    }
}
