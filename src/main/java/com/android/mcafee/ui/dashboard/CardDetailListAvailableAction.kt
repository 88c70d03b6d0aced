/*
 * An asynchronous action that reads the card detail sync outcome from its event and republishes it
 * as a CardDetailListAvailableEventResult, logging the values first.
 */
package com.android.mcafee.ui.dashboard

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

class CardDetailListAvailableAction(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    companion object {
        const val IS_FROM_SERVER = "is_from_server" // Indicate data fetched from server or cache
        const val SYNC_STATE = "sync_state"         // Indicate sync state
        const val LAST_SYNCED_TIME = "last_synced_time"  // Indicate last synced time
        const val DATA = "data"                     // Actual data from the card
        const val SYNC_STATE_SUCCESS = "SUCCESS"   // Indicate syncing state value
    }

    override fun run() {
        super.run()
        // These are non-null casts, so a missing key or a value of the wrong type throws and no
        // result is published.
        val data = event.data[DATA] as String
        val time = event.data[LAST_SYNCED_TIME] as Long
        val isServer = event.data[IS_FROM_SERVER] as Boolean
        val sync = event.data[SYNC_STATE] as String
        McLog.d(
            "Dashboard.CardDetailAction",
            "Notified Action isFromSvr:$isServer, SyncState:$sync, syncedTime:$time, data:$data"
        )

        val result = CardDetailListAvailableEventResult()
        // The match ignores case, so "success" and "Success" both count as success; any other
        // state gives false.
        result.isSuccess =  SYNC_STATE_SUCCESS.equals(sync,true)
        // The result carries every entry of the incoming data, not only the four keys read above.
        result.data.putAll(event.data)
        Command.publish(result)
    }
}
