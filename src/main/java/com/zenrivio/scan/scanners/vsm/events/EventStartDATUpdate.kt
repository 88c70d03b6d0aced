/*
 * Event that asks for a DAT update. Each constructor fills the event's data map with different
 * keys: either the scan type plus the request time, or a connection timeout. updateDatIfNotUpdated
 * then adds two more flags.
 */
package com.zenrivio.scan.scanners.vsm.events

import com.zenrivio.vsm.ui.events.EventVSMBase
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions

class EventStartDATUpdate() : EventVSMBase() {
    companion object {
        const val CONNECTION_TIMEOUT = "update_conn_timeout"
        const val UPDATE_DAT_IF_NOT_UPDATED="update_dat_if_not_updated"
        const val MINIMIZE_REPORTING="update_minimize_reporting"
    }

    constructor(scanTypes: VSMScanOptions.ScanTypes) : this() {
        // These are the same literal keys StartVSMScanEvent uses, so both events carry the scan
        // type as its enum name and the request time in epoch milliseconds.
        data["scanType"] = scanTypes.name
        data["scanRequestTime"] = System.currentTimeMillis()
    }

    constructor(connTimeOut: Int) : this() {
        data[CONNECTION_TIMEOUT] = connTimeOut
    }

    fun updateDatIfNotUpdated(updateDatIfNotUpdated:Boolean,minimizeReporting:Boolean){
        data[UPDATE_DAT_IF_NOT_UPDATED]=updateDatIfNotUpdated
        data[MINIMIZE_REPORTING]=minimizeReporting
    }
}
