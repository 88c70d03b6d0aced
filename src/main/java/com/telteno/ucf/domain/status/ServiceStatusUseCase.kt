/*
 * Publishes a ServiceStatus into the use case's result whenever the receiver's active or enabled
 * LiveData changes or the service flow emits. Each update recomputes the whole status from current
 * values, so the order in which sources fire does not matter. Only the flow updates the cached
 * accessibility state that computeStatus reads.
 */
package com.telteno.ucf.domain.status

import androidx.lifecycle.asLiveData
import com.telteno.ucf.b.OnDeviceAdminActionReceiver
import com.telteno.ucf.interfaces.ServiceFlows
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.interfaces.accessibility.AccessibilityState
import com.telteno.ucf.pedestal.interfaces.AppVisibility
import com.telteno.ucf.pedestal.interfaces.state.DataState
import com.telteno.ucf.pedestal.usecase.UseCase
import kotlinx.coroutines.flow.map

class ServiceStatusUseCase(
    private val receiver: OnDeviceAdminActionReceiver,
    private val appVisibility: AppVisibility,
    private val source: ServiceFlows
) : UseCase<Unit>() {

    /**
     * Stays null until the flow first emits, and returns to null when an emission carries no
     * service.
     */
    private var accessibility: AccessibilityState? = null

    override fun execute(param: Unit) {
        result.addSource(receiver.activeLiveData) {
            result.postValue(DataState.Loaded(computeStatus()))
        }
        result.addSource(receiver.enabledLiveData) {
            result.postValue(DataState.Loaded(computeStatus()))
        }

        // A null status maps to a null service, which clears the cached accessibility state.
        result.addSource(source.statusFlow().map {
            it?.service()
        }.asLiveData()) { service ->
            accessibility = service?.accessibilityState()
            result.postValue(DataState.Loaded(computeStatus()))
        }
    }

    /** Derives the status from app visibility, the accessibility state and the receiver's flags, in that order. */
    private fun computeStatus(): ServiceStatus {

        return when {
            !appVisibility.isVisible() -> ServiceStatus.NOT_AVAILABLE
            // Comparing with true treats a null state as disabled, so before the first flow
            // emission the status is NOT_AVAILABLE even when the receiver reports active.
            accessibility?.isEnabled() != true -> ServiceStatus.NOT_AVAILABLE
            receiver.activeLiveData.value == true -> ServiceStatus.ACTIVE
            receiver.enabledLiveData.value == true -> ServiceStatus.ENABLED
            receiver.isProvisioned() -> ServiceStatus.PROVISIONED
            else -> ServiceStatus.AVAILABLE
        }
    }
}
