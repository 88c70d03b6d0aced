/*
 * Publishes the device-admin service status as Success events into result(), recomputing it
 * whenever the repository's active or enabled LiveData changes or the accessibility service flow
 * emits. The flow source also replaces the cached callback, which currentStatus reads together
 * with the policy and repository. Each recomputation posts a fresh status rather than forwarding
 * the raw source value.
 */
package com.telteno.ucf.domain.y

import androidx.lifecycle.asLiveData
import com.telteno.ucf.interfaces.AccessibilityStateSource
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.interfaces.o.ServiceCallback
import com.telteno.ucf.n.b.DeviceAdminRepository
import com.telteno.ucf.pedestal.c.UseCase
import com.telteno.ucf.pedestal.interfaces.DeviceAdminPolicy
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.map

class DeviceStatusUseCase(
    private val repository: DeviceAdminRepository,
    private val policy: DeviceAdminPolicy,
    private val stateSource: AccessibilityStateSource
) : UseCase<DeviceAdminEvents<ServiceStatus, Nothing>, Unit>() {
    /**
     * Written only by the flow source in execute and null until that flow first emits, so the
     * status stays NOT_AVAILABLE until then.
     */
    private var serviceCallback: ServiceCallback? = null

    // Without policy support and an enabled callback the service is not available.
    private fun currentStatus(): ServiceStatus {
        if (policy.isSupported()) {
            val callback = serviceCallback
            if (callback != null && callback.isEnabled()) {
                // Checks run in priority order: with both active and enabled true the result is
                // ACTIVE. A null LiveData value counts as false.
                return if (repository.activeLiveData().value == true) {
                    ServiceStatus.ACTIVE
                } else if (repository.enabledLiveData().value == true) {
                    ServiceStatus.ENABLED
                } else if (repository.isServiceConnected()) {
                    ServiceStatus.PROVISIONED
                } else ServiceStatus.AVAILABLE
            }
        }
        return ServiceStatus.NOT_AVAILABLE
    }

    /**
     * Nothing is published until this runs and registers the three sources.
     */
    override fun execute(params: Unit) {
        result().addSource(repository.activeLiveData()) {
            result().postValue(DeviceAdminEvents.Success(currentStatus()))
        }

        result().addSource(repository.enabledLiveData()) {
            result().postValue(DeviceAdminEvents.Success(currentStatus()))
        }

        val events = stateSource.serviceFlow()
            .map { it?.accessibilityService() }

        result().addSource(events.asLiveData()) {
            // Set before currentStatus runs so the posted status already reflects the new
            // callback.
            serviceCallback = it?.callback()
            result().postValue(DeviceAdminEvents.Success(currentStatus()))
        }
    }
}
