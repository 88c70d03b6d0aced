package com.android.mcafee.pscore.msging

import com.android.mcafee.eventsbus.Event

/**
 * Same payload shape as PScoreAvailableEvent, so subscribers can parse both the same way.
 */
class RecommendationAvailableEvent() : Event() {

    constructor(
        jSonData: String,
        lastSyncedTime: Long = 0,
        isFromServer: Boolean = false,
        syncState: String = SYNC_STATE_INVALID
    ) : this() {
        // Defaults: last synced time 0, not from server, sync state INVALID.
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
