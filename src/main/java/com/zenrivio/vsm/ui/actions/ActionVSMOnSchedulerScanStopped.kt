/*
 * Stops scheduler scan work when a scan-cancelled event arrives. run injects dependencies and then
 * runs the base scheduler logic. Its onHandleReceivedSchedulerTask ignores the task's contents and
 * calls stopWork. getTag supplies VSMSchedulerScanCancelled to the base class.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.ui.actions.base.ActionVSMOnSchedulerScanBase
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.scan.oss.Task

class ActionVSMOnSchedulerScanStopped(application: Application, event: Event) : ActionVSMOnSchedulerScanBase(application, event) {

    override fun onHandleReceivedSchedulerTask(aTask: Task) {
        mSchedulerScanManager.stopWork();
    }

    override fun run() {
        application.let {
            (it as VSMUIComponentProvider).getVSMUIComponent().inject(this)
        }
        super.run()
    }

    override fun getTag(): String {
        return "VSMSchedulerScanCancelled"
    }

    companion object
}
