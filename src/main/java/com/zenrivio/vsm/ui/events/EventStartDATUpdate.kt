/*
 * Event asking for a DAT update; each constructor puts different keys into the shared data map,
 * and updateDatIfNotUpdated adds two flags afterwards.
 */
package com.zenrivio.vsm.ui.events

import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions.ScanTypes

/**
 * Event to start a DAT update operation.
 */

public class EventStartDATUpdate : EventVSMBase {

	constructor() {
	}

	constructor(scanTypes: ScanTypes) : this() {
		// The scan type is stored by its enum name, with the request time in epoch milliseconds.
		data.put("scanType", scanTypes.name)
		data.put("scanRequestTime", System.currentTimeMillis())
	}

	constructor(connTimeOut: Int) : this() {
		data.put(CONNECTION_TIMEOUT, connTimeOut)
	}

	fun updateDatIfNotUpdated(updateDatIfNotUpdated: Boolean, minimizeReporting: Boolean) {
		data.put(UPDATE_DAT_IF_NOT_UPDATED, updateDatIfNotUpdated)
		data.put(MINIMIZE_REPORTING, minimizeReporting)
	}

	companion object {
		const val CONNECTION_TIMEOUT: String = "update_conn_timeout"
		const val UPDATE_DAT_IF_NOT_UPDATED: String = "update_dat_if_not_updated"
		const val MINIMIZE_REPORTING: String = "update_minimize_reporting"
	}
}
