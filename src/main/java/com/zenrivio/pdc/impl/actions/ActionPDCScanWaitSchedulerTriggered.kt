/*
 * Reacts to a scheduled-task trigger whose key is the PDC post-scan waiting key. It hands the
 * task, along with the scan service, to the schedule handler. The base class decides when
 * onExecuteScheduledTask runs.
 */
package com.zenrivio.pdc.impl.actions

import android.app.Application
import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.dagger.PDCComponentProvider
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler
import javax.inject.Inject

class ActionPDCScanWaitSchedulerTriggered(application: Application,event:Event) :
    ActionOnScheduledTaskTriggeredBase(application,event) {

    @Inject
    lateinit var mPDCScanService: PDCScanService

    @Inject
    lateinit var mPDCScheduleHandler: PDCScheduleHandler

    override fun getTag(): String = "pdc.CAAction"

    override fun isNotificationKeyMatched(notificationKey: String): Boolean {
        return "pdc.post.scan.waiting" == notificationKey
    }

    override fun onExecuteScheduledTask(aTask: ActionOnScheduledTaskTriggeredBase.ScheduledTask) {
        McLog.d(getTag(), "Executing PDC Scheduled task:" + aTask)
        // Injection happens only here, so both lateinit fields stay unset until a matching task
        // runs. The Application must implement PDCComponentProvider, or the cast throws.
        val lComponent = (application as PDCComponentProvider).getPDCComponent()
        lComponent.inject(this)
        mPDCScheduleHandler.execute(mPDCScanService, aTask)
    }
}
