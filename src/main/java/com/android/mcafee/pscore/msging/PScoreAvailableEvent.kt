/*
 * Bus event carrying a protection score JSON string, its last sync time, whether it came from the
 * server, and a sync state string.
 */
package com.android.mcafee.pscore.msging

import com.android.mcafee.eventsbus.Event

class PScoreAvailableEvent() : Event() {

    /**
     * Defaults are a time of 0, not from the server, and state INVALID; the no-argument
     * constructor leaves data empty.
     */
    constructor(
        jSonData: String,
        lastSyncedTime: Long = 0,
        isFromServer: Boolean = false,
        syncState: String = SYNC_STATE_INVALID
    ) : this() {
        data.put("data", jSonData)
        data.put("last_synced_time", lastSyncedTime)
        data.put("is_from_server", isFromServer)
        data.put("sync_state", syncState)
    }

    companion object {
        const val SYNC_STATE_INVALID = "INVALID"
        const val SYNC_STATE_SUCCESS = "SUCCESS"
        const val SYNC_STATE_FAILED = "FAILED"
    }
}
