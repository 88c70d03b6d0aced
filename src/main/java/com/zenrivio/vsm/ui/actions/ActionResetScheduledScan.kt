/*
 * Cancels the scheduled scan task: run injects dependencies, runs the base async action, and then
 * publishes a cancel command that matches the task by its unique name.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application

import com.android.mcafee.common.event.CancelBy
import com.android.mcafee.common.event.EventCancelScheduleTask
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider

class ActionResetScheduledScan(application: Application, event: Event) : AndroidActionASync(application, event) {


    override fun run() {
        (application as VSMUIComponentProvider).vsmuiComponent.inject(this)
        super.run()
        McLog.d(TAG,"Reset Scan Scheduler invoked")
        // Matching is by unique name, so this string must equal the name under which the scan was
        // scheduled.
        Command.publish(EventCancelScheduleTask(CancelBy.UNIQUE_NAME, "vsmScheduleScan"))
    }

    companion object{
        private const val TAG = "ActionResetScheduledScan"
    }
}
