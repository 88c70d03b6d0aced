/*
 * run turns a successful dashboard-details event into a broadcast Intent with status SUCCESS and
 * the event's response string. A missing event, missing data or a non-String response is sent as
 * an empty string.
 */
package com.zenrivio.dws.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class DashBoardDetailsSuccess(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    companion object {
        /**
         * Matches the action in DashBoardDetailsFailed; receivers read the "status" extra to
         * choose the outcome.
         */
        const val BROADCAST_ACTION_IDENTITY_DASHBOARD_SYNC = "com.zenrivio.pps.identity.dashboard.sync"
        const val SUCCESS = "SUCCESS"

    }

    override fun run() {
        super.run()
        // The response is passed through as a String; a non-String value is dropped and sent as
        // "".
        val response = event?.data?.get("response") as? String ?: ""
        application.sendBroadcast(Intent(BROADCAST_ACTION_IDENTITY_DASHBOARD_SYNC).apply {
            putExtra("status", SUCCESS)
            putExtra("response", response)
        })

    }

}
