package com.zenrivio.sdk.pdc.scheduler

import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.zenrivio.sdk.pdc.PDCScanService

/**
 * Schedules the fetch of a personal data cleanup scan's result, and runs it when the scheduled
 * task fires.
 */
interface PDCScheduleHandler {

    /** Schedules the result fetch in [minutes] minutes. */
    fun schedule(minutes: Int)

    /** Runs the scheduled fetch through the scan service. */
    fun execute(scanService: PDCScanService, task: ActionOnScheduledTaskTriggeredBase.ScheduledTask)
}
