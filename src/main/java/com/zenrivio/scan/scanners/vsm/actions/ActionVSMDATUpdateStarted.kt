/*
 * Names the DAT_UPDATE_STARTED action and lists VSM_DAT as its only scanner; unlike the other DAT
 * actions, it declares no data keys.
 */
package com.zenrivio.scan.scanners.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.scan.scanners.vsm.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.sdk.scan.Scanner

internal class ActionVSMDATUpdateStarted(application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {
    companion object{
        internal const val ACTION_NAME: String = "DAT_UPDATE_STARTED"
    }
    override fun getScanner(): List<Scanner> {
        return listOf(Scanner.VSM_DAT)
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

}
