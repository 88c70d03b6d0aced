/*
 * Derives a ServiceState from the status, service-switch and accessibility inputs, and posts it,
 * wrapped in DeviceAdminEvents.Event, to the LiveData returned by stateLiveData(). Running execute
 * registers three sources on that LiveData: active state, enabled state, and the accessibility
 * flow converted to LiveData. Each change recomputes the whole state from current values, not from
 * the value that changed. The accessibility source stores the latest controller first, so
 * currentState sees it.
 */
package com.telteno.ucf.domain.w

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import com.telteno.ucf.interfaces.ServiceState
import com.telteno.ucf.interfaces.VisibilityRepository
import com.telteno.ucf.interfaces.o.AccessibilityController
import com.telteno.ucf.pedestal.c.ExecutableUseCase
import com.telteno.ucf.pedestal.interfaces.ServiceSwitch
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.q.h.StatusRepository

class ServiceStateUseCase(    private                 val statusRepository: StatusRepository,
    private                 val serviceSwitch: ServiceSwitch,
    private                 val visibility: VisibilityRepository,
) : ExecutableUseCase<Unit>() {
    /**
     * Holds the latest controller from the accessibility source; while it is null, currentState
     * yields NOT_AVAILABLE.
     */
    private var accessibilityController: AccessibilityController? = null
    override fun execute(o: Unit) {
        onDisableRequested(o)
    }

    fun onDisableRequested(unit: Unit) {
        liveData(this).addSource(statusRepository.activeState()) {
            liveData(this).postValue(DeviceAdminEvents.Event(currentState(this)))
        }
        liveData(this).addSource(statusRepository.enabledState()) {
            liveData(this).postValue(DeviceAdminEvents.Event(currentState(this)))
        }
        liveData(this).addSource(AccessibilityFlow(visibility.accessibilityState()).asLiveData()) {
            setAccessibility(this, it?.controller())
            liveData(this).postValue(DeviceAdminEvents.Event(currentState(this)))
        }
    }
    companion object {
        private fun setAccessibility(
            requested: ServiceStateUseCase,
            requested1: AccessibilityController?,
        ) {
            requested.accessibilityController = requested1
        }

        /**
         * Checks the inputs in priority order. Without an available switch and an enabled
         * controller, the result is NOT_AVAILABLE. Otherwise ACTIVE comes before ENABLED, then
         * PROVISIONED, with AVAILABLE last. Example: switch available, controller enabled, active
         * null and enabled true gives ENABLED.
         */
        private fun currentState(requested: ServiceStateUseCase): ServiceState {
            if (requested.serviceSwitch.isAvailable() &&
                requested.accessibilityController?.isEnabled() == true
            ) {
                if (requested.statusRepository.activeState().value == true) {
                    return ServiceState.ACTIVE
                }
                if (requested.statusRepository.enabledState().value == true) {
                    return ServiceState.ENABLED
                }
                return if (requested.statusRepository.isProvisioned()) {
                    ServiceState.PROVISIONED
                } else {
                    ServiceState.AVAILABLE
                }
            }
            return ServiceState.NOT_AVAILABLE
        }

        private fun liveData(requested: ServiceStateUseCase) = requested.stateLiveData()
    }
}
