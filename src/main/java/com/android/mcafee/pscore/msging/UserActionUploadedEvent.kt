/*
 * Bus event that stores the last synced time and a sync state string in its data map under fixed
 * keys. With no arguments it carries time 0 and INVALID.
 */
package com.android.mcafee.pscore.msging

import com.android.mcafee.eventsbus.Event

class UserActionUploadedEvent(
    lastSyncedTime: Long = 0,
    syncState: String = SYNC_STATE_INVALID
) : Event() {

    companion object {
        const val SYNC_STATE_FAILED = "FAILED"
        const val SYNC_STATE_SUCCESS = "SUCCESS"
        const val SYNC_STATE_INVALID = "INVALID"
    }

    init {
        data.put("last_synced_time", lastSyncedTime)
        data.put("sync_state", syncState)
    }
}
