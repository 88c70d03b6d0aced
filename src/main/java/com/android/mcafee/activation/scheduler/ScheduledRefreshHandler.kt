/*
 * Connects a ScheduledRefresh to the scheduled-task events. schedule publishes a one-time task
 * keyed by the refresh's notificationKey, and sync runs the refresh with this handler as its
 * listener. Both paths first check the ledger for the "user_authenticated" state. The success and
 * failure callbacks each publish a task-completion event built from the task that sync stored, so
 * sync must run before any callback fires.
 */
package com.android.mcafee.activation.scheduler

import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.android.mcafee.common.event.EventScheduleTask
import com.android.mcafee.common.event.EventScheduledTaskCompleted
import com.android.mcafee.common.event.ExistingOneTimeTaskPolicy
import com.android.mcafee.common.event.NetworkConstraint
import com.android.mcafee.common.event.RetryType
import com.android.mcafee.common.event.TaskCompletionEventBuilder
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.debug.McLog

class ScheduledRefreshHandler(mScheduledRefresh: ScheduledRefresh, mLedgerManager: LedgerManager) : ScheduledRefresh.OnSyncListener {
    private val ledgerManager: LedgerManager
    private val scheduledRefresh: ScheduledRefresh
    private val notificationKey: String
    /**
     * Only sync sets this, and taskCompletionBuilder reads it, so a callback before sync would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mScheduledTask: ActionOnScheduledTaskTriggeredBase.ScheduledTask

    init {
        scheduledRefresh = mScheduledRefresh
        ledgerManager = mLedgerManager
        // Read once at construction; it is the log prefix and also both the schedule key and the
        // unique name in schedule.
        notificationKey = scheduledRefresh.notificationKey
    }

    fun sync(scheduledTask: ActionOnScheduledTaskTriggeredBase.ScheduledTask) {
        this.mScheduledTask = scheduledTask
        // An unauthenticated user still gets a success completion event, so the task is closed
        // without the refresh ever executing.
        if (!ledgerManager.isStatePresent("user_authenticated")) {
            McLog.d(TAG, "[$notificationKey]Sync Discarded as user not authenticated")
            onSyncSuccess()
            return
        }
        McLog.d(TAG, "[$notificationKey]Sync started")
        scheduledRefresh.execute(this)
    }

    fun schedule(initialDelayInMillis: Long) {
        if (!ledgerManager.isStatePresent("user_authenticated")) {
            McLog.d(TAG, "[$notificationKey]Scheduling Sync Discarded as user not authenticated:$initialDelayInMillis")
            return
        }

        McLog.d(TAG, "[$notificationKey]Scheduling Sync initialDelay:$initialDelayInMillis")

        // REPLACE with the same key as the unique name means scheduling again for this refresh
        // replaces its pending one-time task rather than adding a second one.
        EventScheduleTask.getOneTimeScheduleBuilder(notificationKey)
                .setExistingOneTimeTaskPolicy(ExistingOneTimeTaskPolicy.REPLACE)
                .setRequiredNetworkType(NetworkConstraint.CONNECTED)
                .setRetryPolicy(RetryType.LINEAR)
                .setTags(listOf("activationfeature"))
                .setUniqueName(notificationKey)
                .setInitialDelay(initialDelayInMillis)
                .applyAndPublish()
    }

    override fun onSyncSuccess() {
        McLog.d(TAG, "[$notificationKey]Sync success")
        taskCompletionBuilder().setTaskSuccess().applyAndPublish()
    }

    override fun onSyncFailed(code: String, message: String) {
        McLog.d(TAG, "[$notificationKey]Sync failed code:$code, msg:$message")
        // Only this path passes setFailure(true); code and message reach the log but not the
        // event.
        taskCompletionBuilder().setFailure(true).applyAndPublish()
    }

    override fun onSyncProgress() {
        McLog.d(TAG, "[$notificationKey]Sync in progress")
    }

    /**
     * Uses the stored task's id string, key and numeric id, so the result is reported against the
     * task that triggered sync rather than against this handler's own key.
     */
    private fun taskCompletionBuilder(): TaskCompletionEventBuilder {
        return EventScheduledTaskCompleted.getTaskCompletionBuilder(
                mScheduledTask.taskDetail.mIdAsString,
                mScheduledTask.taskDetail.notificationKey,
                mScheduledTask.taskDetail.mId
        )
    }

    companion object {
        private const val TAG: String = "ScheduledSync"
    }
}
