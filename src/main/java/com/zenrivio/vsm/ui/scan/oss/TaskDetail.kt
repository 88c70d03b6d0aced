/*
 * Identifies a scheduler task by its UUID, its string id and the notification key of its
 * completion event.
 */
package com.zenrivio.vsm.ui.scan.oss

import java.util.UUID

data class TaskDetail(val mId: UUID?, val mIdAsString: String, val notificationKey: String) {

	override fun toString(): String {
		return "TaskDet[id:$mIdAsString, notifyKey:$notificationKey]"
	}
}
