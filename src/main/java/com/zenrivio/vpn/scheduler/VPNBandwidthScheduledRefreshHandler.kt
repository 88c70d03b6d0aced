/*
 * Connects the scheduled-task event system to one VPNBandwidthScheduledRefresh. schedule publishes
 * a periodic task named by the refresh's notification key. sync later runs the refresh and passes
 * this object in as its listener. When the refresh reports success or failure, the handler
 * publishes a completion event built from the task that sync received. For that reason sync must
 * run before either of those callbacks, while progress is only logged.
 */
package com.zenrivio.vpn.scheduler

import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.android.mcafee.common.event.EventScheduleTask
import com.android.mcafee.common.event.EventScheduledTaskCompleted
import com.android.mcafee.common.event.ExistingPeriodicTaskPolicy
import com.android.mcafee.common.event.NetworkConstraint
import com.android.mcafee.common.event.OneTimeScheduleEventBuilder
import com.android.mcafee.common.event.RetryType
import com.android.mcafee.common.event.TaskCompletionEventBuilder
import com.zenrivio.android.debug.McLog

class VPNBandwidthScheduledRefreshHandler
constructor(mScheduledRefresh: VPNBandwidthScheduledRefresh):VPNBandwidthScheduledRefresh.OnSyncListener {
    // Set only in sync. The success and failure callbacks read it, so firing them before sync
    // throws UninitializedPropertyAccessException.
    private lateinit var mScheduledTask: ActionOnScheduledTaskTriggeredBase.ScheduledTask
    private val scheduledRefresh = mScheduledRefresh
    // Read once at construction. It serves as the periodic task's unique name and as the log
    // prefix.
    private val notificationKey = scheduledRefresh.notificationKey

    companion object {

        private const val TAG = "VPNBandwidthScheduledSync"
    }

    // Copies the id string, notification key and id from the triggered task, so the completion
    // event refers to that same task.
    private fun buildCompletionEvent(): TaskCompletionEventBuilder {

        val taskDetail = this.mScheduledTask.taskDetail
        return EventScheduledTaskCompleted.getTaskCompletionBuilder(
            taskDetail.mIdAsString,
            taskDetail.notificationKey,
            taskDetail.mId
        );
    }

    override fun onSyncFailed(code: String, message: String) {
        McLog.d(TAG, "[$notificationKey]Sync failed code:$code, msg:$message")
        buildCompletionEvent().setFailure(true).applyAndPublish()
    }

    override fun onSyncProgress() {
        McLog.d(TAG, "[$notificationKey]Sync in progress")
    }

    override fun onSyncSuccess() {
        McLog.d(TAG, "[$notificationKey]Sync success")
        buildCompletionEvent().setTaskSuccess().applyAndPublish();
    }

   fun schedule(initialDelayInMillis:Long){
       McLog.d(TAG, "[$notificationKey]Scheduling Sync initialDelay:$initialDelayInMillis")
       // The notification key is both the first argument and the unique name, with the REPLACE
       // policy applied to an existing task of that name. The initial delay is passed to the
       // builder and again through setInitialDelay.
       EventScheduleTask.getPeriodicScheduleBuilder(notificationKey, initialDelayInMillis)
               .setExistingPeriodicTaskPolicy(ExistingPeriodicTaskPolicy.REPLACE)
               .setRequiredNetworkType(NetworkConstraint.CONNECTED)
               .setRetryPolicy(RetryType.LINEAR)
               .setTags(listOf("vpnBandwidthFeature"))
               .setUniqueName(notificationKey)
               .setInitialDelay(initialDelayInMillis)
               .setRequiredDeviceIdle(false)
               .applyAndPublish()
   }


    fun sync(scheduledTask: ActionOnScheduledTaskTriggeredBase.ScheduledTask) {
        McLog.d(TAG, "[$notificationKey]Sync started")
        // Stored before execute, so a callback fired during or after execute can build the
        // completion event.
        this.mScheduledTask = scheduledTask
        this.scheduledRefresh.execute(this)
    }

}
