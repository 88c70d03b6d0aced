/*
 * Dagger subcomponent with one inject overload for each class whose @Inject fields it fills: seven
 * scheduler actions, the notifying worker and two root-detection actions. These objects are not
 * built by Dagger, so each one passes itself to its matching overload before it uses an injected
 * field.
 */
package com.zenrivio.scheduler.dagger

import com.zenrivio.scheduler.actions.ActionScheduleGetTaskRequest
import com.zenrivio.scheduler.actions.ActionScheduleRequestCancel
import com.zenrivio.scheduler.actions.ActionScheduleRequestOneTime
import com.zenrivio.scheduler.actions.ActionScheduleRequestOneTimeContinuation
import com.zenrivio.scheduler.actions.ActionScheduleRequestOneTimeParallelContinuation
import com.zenrivio.scheduler.actions.ActionScheduleRequestPeriodic
import com.zenrivio.scheduler.actions.ActionScheduleTaskCompleted
import com.zenrivio.scheduler.fw.worker.handler.WorkerNotifier
import com.zenrivio.rootdetector.action.CheckDeviceRootedAction
import com.zenrivio.rootdetector.action.GetRootedStateAction
import dagger.Subcomponent

/**
 * As a subcomponent, it takes its bindings from the parent component that creates it.
 * SchedulerComponentProvider hands it out.
 */
@Subcomponent
interface SchedulerComponent {
    fun inject(action: ActionScheduleGetTaskRequest)
    fun inject(action: ActionScheduleRequestCancel)
    fun inject(action: ActionScheduleRequestOneTime)
    fun inject(action: ActionScheduleRequestOneTimeContinuation)
    fun inject(action: ActionScheduleRequestOneTimeParallelContinuation)
    fun inject(action: ActionScheduleRequestPeriodic)
    fun inject(action: ActionScheduleTaskCompleted)
    fun inject(worker: WorkerNotifier)
    /**
     * The root-detection actions share this component, so their dependencies must be bound in the
     * same graph.
     */
    fun inject(action: CheckDeviceRootedAction)
    fun inject(action: GetRootedStateAction)
}
