package com.zenrivio.sdk.scheduler

import java.util.UUID

/**
 * Represents details of scheduled task.
 *
 * [notificationKey] key provided by the caller (the scheduling client).
 */
data class TaskDetail(val mId: UUID?, val mIdAsString: String, val notificationKey: String) {

    /**
     * Compares two TaskDetail objects by their id, ignoring case
     *
     * @param taskDetail TaskDetail object to compare with
     *
     * @return true if the ids are non-empty and equal, false otherwise
     */
    fun isEqual(taskDetail: TaskDetail): Boolean {
        // An empty id never matches, even against another empty id, so blank details are never
        // treated as equal.
        if (mIdAsString.length > 0 && mIdAsString.equals(
                taskDetail.mIdAsString,
                true
            )
        ) {
            return true
        }
        return false
    }

    /**
     * Only the string id and key are printed; mId is left out.
     */
    override fun toString(): String {
        return "TaskDet[id:$mIdAsString, notifKey:$notificationKey]"
    }
}
