/*
 * Declares a Dagger subcomponent whose inject overloads fill the injectable members of each VSM
 * action class and of SchedulerScanManager. A caller gets an instance from its parent component
 * and passes the object to the overload for its type. Dagger picks the overload by the static
 * type, so a subclass passed as its declared supertype gets only the supertype's members.
 */
package com.zenrivio.vsm.ui.dagger

import com.zenrivio.vsm.ui.actions.ActionOnDemandScanCompleted
import com.zenrivio.vsm.ui.actions.ActionOnRTSScanCompleted
import com.zenrivio.vsm.ui.actions.ActionResetScheduledScan
import com.zenrivio.vsm.ui.actions.ActionStartVSMService
import com.zenrivio.vsm.ui.actions.ActionStopVSMService
import com.zenrivio.vsm.ui.actions.ActionVSMInitialized
import com.zenrivio.vsm.ui.actions.ActionVSMOnAppForegrounded
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerGetList
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerScanStopped
import com.zenrivio.vsm.ui.actions.ActionVSMOnSchedulerScanTriggered
import com.zenrivio.vsm.ui.actions.ActionVSMRTSScanStarted
import com.zenrivio.vsm.ui.actions.ActionVSMScanStarted
import com.zenrivio.vsm.ui.actions.ActionVSMSchedulePeriodicScan
import com.zenrivio.vsm.ui.actions.ActionVSMStartFilterLogs
import com.zenrivio.vsm.ui.actions.ActionVSMStateResponse
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager
import dagger.Subcomponent

/**
 * Bindings scoped with VSMUIScope are created once per instance of this subcomponent, so all
 * objects injected through the same instance share them.
 */
@VSMUIScope
@Subcomponent()
interface VSMUIComponent {
    fun inject(actionStartVSMService: ActionStartVSMService)
    fun inject(actionVSMOnSchedulerScanTriggered: ActionVSMOnSchedulerScanTriggered)
    fun inject(actionVSMOnSchedulerScanStopped: ActionVSMOnSchedulerScanStopped)
    fun inject(actionVSMOnSchedulerGetList: ActionVSMOnSchedulerGetList)
    fun inject(actionStopVSMService: ActionStopVSMService)
    fun inject(actionResetScheduledScan: ActionResetScheduledScan)
    fun inject(actionVSMRTSScanStarted: ActionVSMRTSScanStarted)
    fun inject(actionVSMScanStarted: ActionVSMScanStarted)
    fun inject(actionVSMStateResponse: ActionVSMStateResponse)
    fun inject(actionVSMStartFilterLogs: ActionVSMStartFilterLogs)
    fun inject(actionOnRTSScanCompleted: ActionOnRTSScanCompleted)
    fun inject(actionOnDemandScanCompleted: ActionOnDemandScanCompleted)
    fun inject(actionVSMOnAppForegrounded: ActionVSMOnAppForegrounded)
    fun inject(actionVSMInitialized: ActionVSMInitialized)
    fun inject(actionVSMSchedulePeriodicScan: ActionVSMSchedulePeriodicScan)
    /**
     * SchedulerScanManager is also built by VSMUIManagerModule's provider; this overload fills
     * only field and method injection points on an instance the caller already holds, apart from
     * the constructor arguments.
     */
    fun inject(schedulerScanManager: SchedulerScanManager)
}
