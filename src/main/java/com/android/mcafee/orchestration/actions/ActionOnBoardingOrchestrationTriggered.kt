/*
 * Scheduled-task action for background orchestration. Its key check accepts only tasks keyed
 * "Orchestration.backgroundAV". When a task is executed, it is forwarded to the shared background
 * orchestrator through orchestrateInvokedFromScheduler, which creates the orchestrator if it does
 * not exist yet.
 */
package com.android.mcafee.orchestration.actions

import android.app.Application

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.orchestration.OrchestrationFactory
import com.android.mcafee.orchestration.Orchestrator
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class ActionOnBoardingOrchestrationTriggered(application: Application, event: Event):
    ActionOnScheduledTaskTriggeredBase(application, event) {
    @Inject
    lateinit var mOrchestrationFactory: OrchestrationFactory
    override fun getTag(): String {
        return TAG
    }

    /**
     * The comparison is exact and case-sensitive, so a key that differs only in case is rejected.
     */
    override fun isNotificationKeyMatched(notificationKey: String): Boolean {
        return "Orchestration.backgroundAV" == notificationKey
    }

    /**
     * Injection runs before super.run(), so the factory field is set before anything later in the
     * run reads it.
     */
    override fun run() {
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        super.run()
    }

    /**
     * The task is passed through unchanged, so the orchestrator sees the scheduler's own task
     * details.
     */
    override fun onExecuteScheduledTask(aTask: ScheduledTask) {
        val backgroundAVOrchestrator = mOrchestrationFactory.getBackgroundAVOrchestrator()
        backgroundAVOrchestrator?.let {
            McLog.d(TAG, "onExecuteScheduledTask: Scheduled $aTask")
            backgroundAVOrchestrator.orchestrateInvokedFromScheduler(aTask)
        }
    }

    companion object {
        private val TAG = "OrchestrationBKTriggered"
    }
}
