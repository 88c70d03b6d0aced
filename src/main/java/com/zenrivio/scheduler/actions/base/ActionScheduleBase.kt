package com.zenrivio.scheduler.actions.base

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.scheduler.ScheduleManager

import javax.inject.Inject

/**
 * base action for all scheduler operation related events
 * holds reference to ScheduleManager to share with all schedule classes
 */
open abstract class ActionScheduleBase(application: Application, event: Event): AndroidActionASync(application, event) {

    companion object {

    }

    /**
     * Set by injection in each concrete action's run before the base run executes; access before
     * then throws.
     */
    @Inject
    lateinit var mScheduleManager: ScheduleManager

    // log tag with the scheduler prefix
    protected val tag: String
        get() = "OS_" + getLogTag()

    open protected fun getLogTag(): String {
        return "ActionScheduleBase"
    }

    /**
     * Returns null both when the key is absent and when its value is not a String.
     */
    protected fun getString(key:String): String? {
        val keyVal: Any? = event.data.get(key)
        return if(keyVal is String){
            keyVal
        } else null
    }

    override fun run() {
        super.run()
        McLog.d(tag, "Action got invoked")
    }
}
