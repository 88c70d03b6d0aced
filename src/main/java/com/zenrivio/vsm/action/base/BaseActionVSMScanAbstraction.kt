/*
 * Template for actions that turn an event into one broadcast. run() builds the intent from
 * getActionName() and lets the subclass fill it through onHandleEvent. It copies the raw event
 * data only when onHandleEvent returns false, then sends the intent.
 */
package com.zenrivio.vsm.action.base

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

abstract class BaseActionVSMScanAbstraction(application: Application, event: Event) : BaseActionVSMScan(application, event) {

    abstract fun onHandleEvent(event: Event, intent: Intent): Boolean
    abstract fun getActionName(): String

    private val logActionName get() = getActionName()

    fun isFromRTSScan(): Boolean {
        // A missing key gives false, and a non-Boolean value under the key makes the cast throw.
        return if(event.data.containsKey(KEY_FROM_RTS_SCAN)) event.data[KEY_FROM_RTS_SCAN] as Boolean else false
    }

    open val tag: String get() = "VSM.Action"

    override fun run() {
        super.run()
        McLog.d(tag, "$logActionName: Response received:" + event.data.size)
        val intent = getIntent(getActionName())
        if (!onHandleEvent(event, intent)) fillEventDataToIntent(intent)
        application.sendBroadcast(intent)
    }

    companion object {
        const val KEY_FROM_RTS_SCAN = "threat_from_rts_scan"
    }
}
