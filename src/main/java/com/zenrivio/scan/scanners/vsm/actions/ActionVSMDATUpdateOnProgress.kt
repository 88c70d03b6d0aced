/*
 * Names the DAT_UPDATE_PROGRESS action and lists VSM_DAT as its only scanner.
 */
package com.zenrivio.scan.scanners.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.sdk.scan.Scanner

internal class ActionVSMDATUpdateOnProgress(application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {
    override fun getActionName(): String {
        return ACTION_NAME
    }

    companion object{
        internal const val ACTION_NAME: String = "DAT_UPDATE_PROGRESS"
        /**
         * Same key string as ActionVSMDATUpdateCompleted.PROGRESS.
         */
        internal const val PROGRESS: String = "progress"
    }

    override fun getScanner(): List<Scanner> {
       return listOf(Scanner.VSM_DAT)
    }


}
