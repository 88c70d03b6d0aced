/*
 * Asynchronous action that injects its dependencies and immediately asks the shared background
 * orchestrator to orchestrate.
 */
package com.android.mcafee.orchestration.actions

import android.app.Application

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.orchestration.OrchestrationFactory
import com.android.mcafee.orchestration.Orchestrator
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class ActionOnBoardingOrchestrationRequested(application: Application, event: Event):
    AndroidActionASync(application, event){
    @Inject
    lateinit var mOrchestrationFactory: OrchestrationFactory

    /**
     * Injection must happen before the lateinit mOrchestrationFactory is read. Reading it first
     * would throw.
     */
    override fun run() {
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        super.run()
        McLog.d(TAG, "onExecuteScheduledTask: Requested received")
        // Uses the default createInstanceIfNotExist, so the orchestrator is created on the first
        // request. The null check only satisfies the nullable return type.
        val backgroundAVOrchestrator = mOrchestrationFactory.getBackgroundAVOrchestrator()
        backgroundAVOrchestrator?.let {
            backgroundAVOrchestrator.orchestrate()
        }
    }

    companion object {
        private const val TAG = "OrchestrationBKReq"
    }


}
