/*
 * Schedules the periodic VSM scan through SchedulerScanManager when the action runs. When
 * schedule() returns false, it publishes EventVSMScheduleGetList asking for the work registered
 * under the unique name vsmScheduleScan. Injection happens after super.run() but before the
 * scheduler field is touched, which a lateinit field requires.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.events.EventVSMScheduleGetList
import com.zenrivio.vsm.ui.events.TaskBy
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager
import javax.inject.Inject

class ActionVSMSchedulePeriodicScan(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    companion object {
        private const val TAG = "VSMSchedulePeriodicScan"
    }

    @Inject
    lateinit var mSchedulerScanManager: SchedulerScanManager

    override fun run() {
        super.run()
        (application as VSMUIComponentProvider).vsmuiComponent.inject(this)
        McLog.d(TAG, "Action is invoked")
        var scheduled = mSchedulerScanManager.schedule()
        // A true result ends the action with no further event.
        if(!scheduled) {
            //Get list of scheduled work
            McLog.d(TAG, "Getting scheduled work")
            EventVSMScheduleGetList(
                TaskBy.UNIQUE_NAME,
                "vsmScheduleScan"
            ).publish()
        }
    }

}
