/*
 * Handles a QUERY_STATE event by reading its enabled flag and turning scheduled VSM scanning on or
 * off to match. The scheduler manager is injected in run before the base run proceeds.
 * onHandleEvent then records the flag in VSMAppStates and either asks the manager to schedule or
 * tells it to stop. When scheduling reports false, it publishes a command to list the work
 * registered under the unique name vsmScheduleScan.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.events.EventVSMScheduleGetList
import com.zenrivio.vsm.ui.events.TaskBy
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager
import com.zenrivio.vsm.ui.vsm.VSMAppStates
import javax.inject.Inject

class ActionVSMStateResponse(application: Application,
                           event: Event) : BaseActionVSMScanAbstraction(application, event) {

    @Inject
    lateinit var mSchedulerScanManager: SchedulerScanManager

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        // A missing or non-Boolean value counts as enabled, so an event without the flag still
        // keeps scanning scheduled.
        val enabled = (event.data[VSM_IS_ENABLED] as? Boolean) ?: true

        McLog.d(tag, "QUERY_STATE Scheduling VSM OSS state: $enabled")

        // The flag is recorded before either branch runs, so the app state follows the event
        // whether or not scheduling succeeds.
        VSMAppStates.instance.setVSMInitialized(enabled)

        if (enabled) {
            // When scheduling does not happen, query the already scheduled scan work instead
            if(!mSchedulerScanManager.schedule()) {
                McLog.d(tag, "QUERY_STATE Getting scheduled work")
                Command.publish(EventVSMScheduleGetList(TaskBy.UNIQUE_NAME, "vsmScheduleScan"))
            }
        } else {
            mSchedulerScanManager.stopScheduler()
        }

        return false
    }

    override fun run() {
        (application as VSMUIComponentProvider).getVSMUIComponent().inject(this)
        super.run()
    }

    companion object {
        const val ACTION_NAME = "QUERY_STATE"
        const val VSM_DAT_VERSION = "dat_version"
        const val VSM_ENGINE_VERSION = "engine_version"
        const val VSM_IS_ENABLED = "is_enabled"
        const val VSM_LAST_SCAN_TIME = "last_scan_time"
        const val VSM_UNIFIED_VERSION = "unified_version"
        const val VSM_IS_SCAN_IDLE = "is_scan_idle"
        const val VSM_IS_UPDATE_IDLE = "is_update_idle"
        const val VSM_RTS_APP_STATUS = "rts_app_enabled"
        const val VSM_RTS_FILE_STATUS = "rts_file_enabled"

    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

}
