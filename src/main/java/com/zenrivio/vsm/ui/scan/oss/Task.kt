/*
 * Bundles a scheduled task's identity, its optional input data and its mutable execution record.
 */
package com.zenrivio.vsm.ui.scan.oss

data class Task(val taskDetail: TaskDetail,
	val inputData: InputData?, val taskRecord: TaskRecord) {

	override fun toString(): String {
		return "Task[$taskDetail, inputData:$inputData, record:$taskRecord]"
	}
}
