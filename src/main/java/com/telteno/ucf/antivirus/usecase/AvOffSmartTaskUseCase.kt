/*
 * Keeps an AV_OFF smart task in step with three inputs: a Boolean flag result, an availability
 * state and the AV enabled state. execute adds each source to the mediator and runs the flag and
 * availability use cases. Each observer stores its value in a field and calls dispatchAvOff, which
 * adds or deletes the task. dispose detaches the observers and disposes both use cases.
 */
package com.telteno.ucf.antivirus.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.AvStateSource
import com.telteno.ucf.interfaces.AvailabilityState
import com.telteno.ucf.pedestal.interfaces.result.Resource
import com.telteno.ucf.pedestal.interfaces.result.bindObservers
import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.smarttask.SmartTask
import com.telteno.ucf.smarttask.interfaces.AddNewSmartTaskUseCase
import com.telteno.ucf.smarttask.interfaces.DeleteSmartTaskUseCase
import java.util.concurrent.atomic.AtomicBoolean

class AvOffSmartTaskUseCase constructor(
        private val avStateSource: AvStateSource,
        private val adminStatusSource: AdminStatusSource,
        private val serviceInfos: FlagStateUseCase,
        private val addNewSmartTask: AddNewSmartTaskUseCase,
        private val deleteSmartTask: DeleteSmartTaskUseCase
): com.telteno.ucf.pedestal.usecase.ObservableUseCase<Unit, Unit>() {
    /**
     * Null until avStateSource first emits; while it is null, dispatchAvOff neither adds nor
     * deletes the task.
     */
    private var enabledState: Boolean? = null

    private var avOff: AtomicBoolean = AtomicBoolean(true)
    /**
     * Starts true, so the task is not added before the flag result reports false.
     */
    private var flagState: Boolean = true

    private val serviceInfosObserver = Observer<Resource<Boolean>> { result ->
        result.bindObservers({
            flagState = it
            dispatchAvOff()
        }, {
        }, {
        })
    }
    private val adminStatusObserver = Observer<Resource<AvailabilityState>> { result ->
        result.bindObservers({
            // True only when the state is neither NOT_AVAILABLE nor AVAILABLE; either of those two
            // values clears it.
            avOff.set(!listOf(AvailabilityState.NOT_AVAILABLE, AvailabilityState.AVAILABLE).contains(it))

            dispatchAvOff()
        }, {

        }, {

        })
    }
    private val avStateObserver = Observer<Boolean> {
        enabledState = it

        dispatchAvOff()
    }

    companion object {}

    override fun execute(o: Unit) {
        mediator().addSource(serviceInfos.results(), serviceInfosObserver)

        mediator().addSource(adminStatusSource.results(), adminStatusObserver)

        serviceInfos.execute(o)
        adminStatusSource.execute(o)

        // The AV state source is added last, after both use cases have been run.
        mediator().addSource(avStateSource.states(), avStateObserver)
    }

    override fun dispose() {
        serviceInfos.results().removeObserver(serviceInfosObserver)
        serviceInfos.dispose()

        adminStatusSource.results().removeObserver(adminStatusObserver)
        adminStatusSource.dispose()

        avStateSource.states().removeObserver(avStateObserver)

        super.dispose()
    }

    // Adds the AV_OFF smart task when all conditions hold, removes it otherwise.
    private fun dispatchAvOff() {
        if (enabledState != null) {
            // For example, flag false, avOff true and enabled true adds the task, while flag true
            // with the rest unchanged deletes it.
            if ((!flagState) && avOff.get() && enabledState == true) {
                (addNewSmartTask as UseCase<SmartTask, *>).run(SmartTask(SmartTask.TaskId.AV_OFF))
            } else {
                (deleteSmartTask as UseCase<SmartTask, *>).run(SmartTask(SmartTask.TaskId.AV_OFF))
            }
        }
    }
}
