package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow

import com.telteno.ucf.deepfakedetection.manager.DeepfakeDetectionController
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.interfaces.DoormanApi as DoormanStateProvider
import com.telteno.ucf.pedestal.interfaces.listener.DetectionListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Tracks the deepfake detection request state and hands the service APIs
 * received from doorman to [backAction] while active.
 */
class DeepfakeDetectionManager(
    private val scope: CoroutineScope,
    private val receiver: DoormanStateProvider,
    private val backAction: ServiceApiConsumer
) : DeepfakeDetectionController {
    private val requestState = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Starts false, so observers see a value before any request is made.
     */
    private val enabledState = MutableLiveData(false)

    private val passwordChanged = MutableLiveData<Boolean>().apply { value = false }

    private val callbackState: LiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    private var inProgress: Boolean = false

    override fun setActive(active: Boolean) {

    }

    /**
     * LiveData holding the request state.
     */
    fun requestStateData(): MutableLiveData<Boolean> = requestState

    fun passwordChangedData(): MutableLiveData<Boolean> = passwordChanged

    override fun setListener(listener: DetectionListener) {

    }

    /**
     * Get the mirrored request state as LiveData.
     */
    override fun observePasswordChanged(): LiveData<Boolean> = passwordChanged

    /**
     * Get the current request state as LiveData.
     */
    override fun observeRequestState(): LiveData<Boolean> = requestState

    /**
     * Sets the request state and notifies observers.
     * Uses postValue, so observers are notified on the main thread.
     */
    override fun setRequestInProgress(disabled: Boolean) {
        // Posts only when the flag actually changes, so observers never get repeated identical
        // values.
        if (inProgress != disabled) {
            inProgress = disabled
            // postValue is asynchronous, so requestState.value can lag behind inProgress until the
            // main thread runs the posted update.
            requestState.postValue(disabled)
        }
    }

    /**
     * Checks if a request is in progress.
     */
    override fun isRequestInProgress(): Boolean = inProgress

    /**
     * Resets the request state if in progress and notifies observers.
     */
    override fun reset() {
        // Does nothing when no request is in progress, so reset never posts a redundant false.
        if (inProgress) {
            inProgress = false
            requestState.postValue(false)
        }
    }

    /**
     * Both collectors run in scope and stop when it is cancelled.
     */
    init {
        // Keep passwordChanged in sync with every request state change
        scope.launch {
            requestStateData().value
            // Each emission copies the request state into passwordChanged, so passwordChanged
            // follows requestState with one more posted hop.
            requestStateData()
                .asFlow()
                .collect { isActive ->
                    syncPasswordChanged()
                }
        }

        scope.launch {
            // Re-runs whenever either the doorman state or passwordChanged emits, so the back
            // action is updated on both a new doorman response and an activation change.
            combine(receiver.servicesState, passwordChangedData().asFlow()) { doormanRequests, backActionState ->
                val isActive = backActionState == true

                // Take the service APIs from the doorman response only while active
                val doormanApis = if (isActive && doormanRequests != null) {
                    // A missing deepfakeDetection entry or missing serviceApis both end up as null
                    // being passed on.
                    val response = doormanRequests.deepfakeDetection
                    response?.api
                } else null

                // Pass the received APIs (or null) on to the back action
                backAction.setServiceApis(doormanApis)

                // Log whether the APIs were received
                if (doormanApis != null) {
                    Logger.info("DeepfakeDetectionManager", "Deepfake detection service apis received from doorman")
                } else {
                    // A null value means inactive, no doorman state, or no APIs in the response;
                    // the log shows the active flag to tell these apart.
                    Logger.warn(
                        "DeepfakeDetectionManager",
                        "Deepfake detection service apis not received from doorman. IsActive: $backActionState"
                    )
                }
            }.collect()
        }
    }

    /**
     * Copies the current request state into passwordChanged if it differs.
     */
    private fun syncPasswordChanged() {
        // A null requestState counts as false.
        val currentActiveState = requestState.value == true
        val currentBlockedState = requestState.value

        // Compares against the already-set value, so a post that is still pending can lead to a
        // second identical post.
        if (currentActiveState != passwordChanged.value) {
            passwordChanged.postValue(currentActiveState)
        }
    }

    companion object
}
