/*
 * Handles a protection-score-available event on the async action path. run reads the payload text,
 * last sync time, server flag and sync state from the event's data map, then logs them. It copies
 * every entry into a ProtectionScoreAvailableEventResult and publishes it through Command.publish,
 * marked successful only when the sync state is SUCCESS.
 */
package com.android.mcafee.ui.dashboard

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

class PScoreAvailableAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    companion object {
        const val IS_FROM_SERVER = "is_from_server"
        const val DATA = "data"
        const val LAST_SYNCED_TIME = "last_synced_time"
        const val SYNC_STATE = "sync_state"
        const val SYNC_STATE_SUCCESS = "SUCCESS"
    }

    override fun run() {
        super.run()

        val event = event

        // Each cast is unchecked, so a missing key or a value of another type throws here, before
        // any result is published.
        val data = event.data[DATA] as String
        val syncedTime = event.data[LAST_SYNCED_TIME] as Long
        val isFromSvr = event.data[IS_FROM_SERVER] as Boolean
        val syncState = event.data[SYNC_STATE] as String

        McLog.d(
            "Dashboard.PScoreAvailableAction", "Notified Action isFromSvr:$isFromSvr, SyncState:$syncState, syncedTime:$syncedTime, data:$data"
        )

        val result = ProtectionScoreAvailableEventResult()
        // Case is ignored, so "success" also counts as a successful sync.
        result.isSuccess = syncState.equals(SYNC_STATE_SUCCESS, ignoreCase = true)
        result.data.putAll(event.data)
        Command.publish(result)
    }
}
