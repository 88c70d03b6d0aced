/*
 * Wraps a card-detail list as an event bus event, storing the JSON text, sync time, server flag
 * and sync-state string under fixed keys in the event's data map.
 */
package com.android.mcafee.ngm.msging

import com.android.mcafee.eventsbus.Event

class CardDetailListAvailableEvent : Event {

    companion object{
        const val SYNC_STATE_INVALID = "INVALID"
        const val SYNC_STATE_FAILED = "FAILED"
        const val SYNC_STATE_SUCCESS = "SUCCESS"
    }

    constructor() {
    }

    /**
     * Defaults give time 0, not from server, state INVALID; keys "data" and "last_synced_time"
     * match those the list action puts in its Bundle.
     */
    constructor(jSonData: String, lastSyncedTime: Long = 0L,isFromServer:Boolean = false,syncState:String = SYNC_STATE_INVALID) {
        data.put("data", jSonData)
        data.put("last_synced_time", lastSyncedTime)
        data.put("is_from_server", isFromServer)
        data.put("sync_state", syncState)
    }
}
