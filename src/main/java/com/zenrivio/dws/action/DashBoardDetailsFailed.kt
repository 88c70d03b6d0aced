/*
 * run turns a failed dashboard-details event into a broadcast Intent with status FAILED, plus the
 * event's error code and message. A missing event, missing data or a non-String value becomes an
 * empty string.
 */
package com.zenrivio.dws.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class DashBoardDetailsFailed(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    companion object {
        /**
         * Same action string as DashBoardDetailsSuccess, so one receiver gets both outcomes and
         * tells them apart by "status".
         */
        const val BROADCAST_ACTION_IDENTITY_DASHBOARD_SYNC = "com.zenrivio.pps.identity.dashboard.sync"
        const val FAILED = "FAILED"

    }

    override fun run() {
        super.run()
        // The safe calls and the elvis operator keep a null event or null data from throwing.
        val errorCode = event?.data?.get("error_code") as? String ?: ""
        val errorMessage = event?.data?.get("error_msg") as? String ?: ""
        application.sendBroadcast(Intent(BROADCAST_ACTION_IDENTITY_DASHBOARD_SYNC).apply {
            putExtra("status", FAILED)
            putExtra("error_code", errorCode)
            putExtra("error_msg", errorMessage)
        })

    }

}
