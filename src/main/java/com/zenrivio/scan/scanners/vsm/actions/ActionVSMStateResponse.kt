/*
 * Declares the QUERY_STATE action. When it runs, the inherited logic hands the event to the
 * sub-scan handlers of both the VSM and VSM_DAT scanners.
 */
package com.zenrivio.scan.scanners.vsm.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.sdk.scan.Scanner

class ActionVSMStateResponse(application: Application, event: Event) : BaseActionVSMScanAbstraction(application, event) {

    override fun getActionName() = ACTION_NAME
    override fun getScanner() = listOf(Scanner.VSM, Scanner.VSM_DAT)

    companion object {
        const val ACTION_NAME = "QUERY_STATE"

        // Key names for the fields of a state reply. Handlers and readers of the event must use
        // these exact strings.
        const val VSM_IS_ENABLED = "is_enabled"
        const val VSM_IS_SCAN_IDLE = "is_scan_idle"
        const val VSM_IS_UPDATE_IDLE = "is_update_idle"
        const val VSM_ENGINE_VERSION = "engine_version"
        const val VSM_DAT_VERSION = "dat_version"
        const val VSM_RTS_APP_STATUS = "rts_app_enabled"
        const val VSM_RTS_FILE_STATUS = "rts_file_enabled"
        const val VSM_LAST_SCAN_TIME = "last_scan_time"
        const val VSM_UNIFIED_VERSION = "unified_version"
    }
}
