/*
 * Decides when the repository's permission-lost flag is raised or cleared by combining a
 * permission-loss stream and a feature-state stream, both attached in execute. Each stream's
 * success value is stored in a field, and then updateToggleState re-evaluates the flag. A reported
 * loss is only re-evaluated after a 6 second delay, and any newer report cancels that wait.
 */
package com.telteno.ucf.chrome.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.AccessibilitySettings
import com.telteno.ucf.interfaces.status.StatusRepository
import com.telteno.ucf.pedestal.interfaces.AnalyticsTracker
import com.telteno.ucf.pedestal.interfaces.EventSource
import com.telteno.ucf.pedestal.interfaces.logging.Logger
import com.telteno.ucf.pedestal.interfaces.resource.Resource
import com.telteno.ucf.pedestal.interfaces.resource.handle
import com.telteno.ucf.pedestal.usecase.MediatorUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Controller for [StatusRepository.permissionLostState]
 *
 * This controller will observe [PermissionLossUseCase] for its state as well as
 * [FeatureStateUseCase] for the feature's state.
 */
class AccessibilityToggleController(
        private val category: PermissionLossUseCase,
        private val observerHolder: FeatureStateUseCase,
        private val values: AccessibilitySettings,
        private val event: EventSource,
        private val requested: Logger,
        private val infos: AnalyticsTracker,
        dispatcher: CoroutineDispatcher,
        private val receiver: StatusRepository
) :
    MediatorUseCase<Unit, Unit>() {

    /**
     * Owns the delayed re-check; the launch below replaces this dispatcher with
     * Dispatchers.Default.
     */
    private val scope = CoroutineScope(dispatcher)
    private var job: Job? = null

    private var featureActive: Boolean = false

        /**
         * Stays null until the first permission report, so the branches that test for true or
         * false cannot fire before then.
         */
        private var permissionLost: Boolean? = null

        private val observer = Observer<Resource<Boolean>> {
                handle(it, { lost: Boolean ->
                        permissionLost = lost
                        if (permissionLost == true) {
                                // Cancelling the pending check restarts the 6000 ms wait on each
                                // repeated loss report.
                                job?.cancel()
                                // Re-check only after the state stayed lost for a while
                                job = scope.launch(Dispatchers.Default) {
                                        delay(6000)
                                        updateToggleState()
                                }
                        } else {
                                // A recovery cancels the pending check, so a loss at 0 s followed
                                // by recovery at 3 s tracks no loss event.
                                job?.cancel()
                                updateToggleState()
                        }
                }, { }, { })
        }

        override fun execute(o: Unit) {
                result().addSource(category.liveData(), observer)
                result().addSource(observerHolder.liveData()) {
                                handle(it, { status: Boolean ->
                                        featureActive = status
                                        updateToggleState()
                                }, { }, { })
                        }
                // The sources are attached first so that values emitted once these use cases run
                // reach the observers above.
                category.execute(Unit)
                observerHolder.execute(Unit)
        }

        private fun updateToggleState() {
                when {
                        // Only the first matching branch runs. A loss is raised, and tracked with
                        // the current toggle state, only while the feature is active, the settings
                        // are enabled and the flag is still false.
                        featureActive && values.isEnabled() && permissionLost == true && receiver.permissionLostState.value == false -> {
                            val jsonObject = infos.jsonOf("accessibility_toggle_state", values.toggleState())
                            // Only touches the companion of Logger.Level, nothing else is done here
                            val level = Logger.Level
                            infos.trackEvent("lost_accessibility_permission", jsonObject, null, true)
                            receiver.updatePermissionLostState(true)
                        }
                        featureActive && permissionLost == false && receiver.permissionLostState.value == true -> {
                                receiver.updatePermissionLostState(false)
                        }
                        // Any other state where the flag is already set writes true again, for
                        // example feature inactive with permission restored.
                        receiver.permissionLostState.value == true -> receiver.updatePermissionLostState(true)
                }
        }

        companion object
}
