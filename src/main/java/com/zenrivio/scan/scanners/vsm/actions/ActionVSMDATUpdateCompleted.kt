/*
 * Names the DAT_UPDATE_COMPLETED action, with VSM_DAT rather than VSM as its only scanner, and
 * holds the key strings for the update outcome, progress and component versions. Unlike the other
 * action classes here, its constants are not marked internal.
 */
package com.zenrivio.scan.scanners.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.sdk.scan.Scanner

internal class ActionVSMDATUpdateCompleted(application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {
    companion object {
        const val ACTION_NAME: String = "DAT_UPDATE_COMPLETED"
        const val IS_UPDATED: String = "is_updated"
        const val STATUS: String = "status"
        const val RESULT: String = "result"
        const val PROGRESS: String = "progress"
        /**
         * Each version key is a separate entry, so each version can be read on its own.
         */
        const val VSM_UNIFIED_VERSION: String = "unified_version"
        const val VSM_ENGINE_VERSION: String = "engine_version"
        const val VSM_DAT_VERSION: String = "dat_version"
    }

    override fun getScanner(): List<Scanner> {
        return listOf(Scanner.VSM_DAT)
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

}
