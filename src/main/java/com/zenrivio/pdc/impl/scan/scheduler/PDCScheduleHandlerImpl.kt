/*
 * Schedules and then runs a delayed fetch of the personal data cleanup scan result. schedule books
 * a one-time task that waits the given number of minutes. When that task fires, execute asks the
 * scan service for the result. Success and failure both publish the completion of that task first
 * and the auto-fetch status event after it.
 */
package com.zenrivio.pdc.impl.scan.scheduler

import android.app.Application
import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.android.mcafee.common.event.EventScheduleTask
import com.android.mcafee.common.event.EventScheduledTaskCompleted
import com.android.mcafee.common.event.ExistingOneTimeTaskPolicy
import com.android.mcafee.common.event.NetworkConstraint
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.impl.storage.ModuleStateManager
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.events.EventPDCGetScanResultAutoFetchStatus
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Fetches the scan result some minutes after a scan was started: [schedule] books a one-time task
 * under "pdc.post.scan.waiting", and ActionPDCScanWaitSchedulerTriggered runs [execute] when it is
 * due, which reports the outcome with EventPDCGetScanResultAutoFetchStatus.
 */
class PDCScheduleHandlerImpl(private val application: Application) : PDCScheduleHandler {

    /** Filled by PDCComponent; holds the cached results that the fetch replaces. */
    @Inject
    lateinit var mModuleStateManager: ModuleStateManager

    override fun schedule(minutes: Int) {
        McLog.d(TAG, "Scheduling scan result fetch in $minutes minutes")
        // The unique name together with REPLACE keeps at most one fetch pending, so scheduling
        // again drops the earlier task and restarts the wait. With minutes = 5 the initial delay
        // is 300000 ms, and the task also waits until a network connection is up.
        EventScheduleTask.getOneTimeScheduleBuilder(NOTIFICATION_KEY)
            .setUniqueName(NOTIFICATION_KEY)
            .setExistingOneTimeTaskPolicy(ExistingOneTimeTaskPolicy.REPLACE)
            .setRequiredNetworkType(NetworkConstraint.CONNECTED)
            .setInitialDelay(TimeUnit.MINUTES.toMillis(minutes.toLong()))
            .applyAndPublish()
    }

    override fun execute(
        scanService: PDCScanService,
        task: ActionOnScheduledTaskTriggeredBase.ScheduledTask
    ) {
        val taskDetail = task.taskDetail
        // The completion is built before the request, so both listener paths report against the id
        // string, key and numeric id of the task that fired.
        val completion = EventScheduledTaskCompleted.getTaskCompletionBuilder(
            taskDetail.mIdAsString, taskDetail.notificationKey, taskDetail.mId
        )
        scanService.getScanResult(object : PDCScanService.PDCGetScanResultListener {
            override fun onSuccess(getScanResult: PDCScanService.PDCGetScanResult) {
                McLog.d(TAG, "Scan result fetched, status:${getScanResult.scanStatus}")
                completion.setTaskSuccess().applyAndPublish()
                EventPDCGetScanResultAutoFetchStatus(true).publish()
            }

            override fun onFailed(error: PDCError) {
                McLog.d(TAG, "Scan result fetch failed:$error")
                // A failed fetch still closes the task through the completion, and the status
                // event tells its listeners false.
                completion.setFailure(false).applyAndPublish()
                EventPDCGetScanResultAutoFetchStatus(false).publish()
            }
        }, PDCManager.PDCOtherParams())
    }

    companion object {
        private const val TAG = "pdc.ScheduleHandler"
        private const val NOTIFICATION_KEY = "pdc.post.scan.waiting"
    }
}
