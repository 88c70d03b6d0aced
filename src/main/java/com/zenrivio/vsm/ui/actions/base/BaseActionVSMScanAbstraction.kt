/*
 * Fixes the order of steps for a result action. run calls super.run, builds an intent from
 * getActionName and lets onHandleEvent fill it. It copies the raw event data only when
 * onHandleEvent returns false, then always broadcasts the intent.
 */
package com.zenrivio.vsm.ui.actions.base

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

abstract class BaseActionVSMScanAbstraction(application: Application, event: Event)
    : BaseActionVSMScan(application, event) {

    open val tag: String
        get() = "VSM.Action"

    abstract fun getActionName(): String

    abstract fun onHandleEvent(event: Event, intent: Intent): Boolean

    private fun currentActionName(): String {
        return getActionName()
    }

    override fun run() {

        super.run()

        McLog.d(tag, "${currentActionName()}: Response received:${event.data.size}")

        val intent = getIntent(getActionName())
        // True means the subclass has already filled the intent itself.
        if (!onHandleEvent(event, intent)) {
            fillEventDataToIntent(intent)
        }
        application.sendBroadcast(intent)
    }

}
