/*
 * Reports a successful setting removal by broadcasting status true with the server response and
 * the removed value from the event.
 */
package com.zenrivio.pps.settings.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class RemoveSettingSuccessAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        val data = event.data
        // Shares its action string with RemoveSettingFailureAction; this intent carries response
        // where the failure intent carries error_code and error_msg.
        val broadcastIntent = Intent(BROADCAST_ACTION_REMOVE_SETTING)
        broadcastIntent.putExtra("status", true)
        broadcastIntent.putExtra("response", data["response"] as? String ?: "")
        broadcastIntent.putExtra("value", data["value"] as? String ?: "")
        application.sendBroadcast(broadcastIntent)
    }

    companion object {
        const val BROADCAST_ACTION_REMOVE_SETTING = "com.zenrivio.pps.remove.setting"
    }
}
