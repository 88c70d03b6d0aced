/*
 * Starts scheduler scan work when a scan-triggered event arrives. run injects dependencies before
 * the base scheduler logic runs. Its onHandleReceivedSchedulerTask passes the received task to
 * startWork. getTag supplies VSMSchedulerScanTriggered to the base class.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.ui.actions.base.ActionVSMOnSchedulerScanBase
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.scan.oss.Task

class ActionVSMOnSchedulerScanTriggered(application: Application, event: Event) : ActionVSMOnSchedulerScanBase(application, event) {
    override fun onHandleReceivedSchedulerTask(aTask: Task) {
        mSchedulerScanManager.startWork(aTask);
    }

    override fun run() {
        application.let {
            (it as VSMUIComponentProvider).getVSMUIComponent().inject(this)
        }
        super.run()
    }
    override fun getTag(): String {
        return "VSMSchedulerScanTriggered"
    }

    companion object
}
