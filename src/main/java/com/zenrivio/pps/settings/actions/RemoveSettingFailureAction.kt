/*
 * Reports a failed setting removal by broadcasting an intent with status false plus the value and
 * the error details taken from the event.
 */
package com.zenrivio.pps.settings.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class RemoveSettingFailureAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        val data = event.data
        // Uses the same action string as the success broadcast, so one receiver can handle both
        // outcomes and tell them apart by the status extra.
        val broadcastIntent = Intent(BROADCAST_ACTION_REMOVE_SETTING)
        broadcastIntent.putExtra("status", false)
        // Absent or non-String entries become empty strings, so receivers find every extra
        // present.
        broadcastIntent.putExtra("value", data["value"] as? String ?: "")
        broadcastIntent.putExtra("error_code", data["error_code"] as? String ?: "")
        broadcastIntent.putExtra("error_msg", data["error_msg"] as? String ?: "")
        application.sendBroadcast(broadcastIntent)
    }

    companion object {
        const val BROADCAST_ACTION_REMOVE_SETTING = "com.zenrivio.pps.remove.setting"
    }
}
