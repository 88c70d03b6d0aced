/*
 * Derives a ServiceStatus and republishes it as a Success whenever the repository's active or
 * enabled LiveData, or the visibility-driven service snapshot flow, changes. All three sources
 * recompute the status through currentStatus. The snapshot source first caches the service info in
 * currentService, which currentStatus reads. ServiceStatusFlow turns the snapshot flow into a flow
 * of service entries for asLiveData.
 */
package com.telteno.ucf.domain.servicestatus

import androidx.lifecycle.asLiveData

import com.telteno.ucf.data.service.ServiceRepository
import com.telteno.ucf.interfaces.AppVisibilityMonitor
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.interfaces.service.ServiceEntry
import com.telteno.ucf.interfaces.service.ServiceInfo
import com.telteno.ucf.interfaces.service.ServiceSnapshot
import com.telteno.ucf.pedestal.interfaces.DeviceState
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServiceStatusUseCase(private val serviceRepository: ServiceRepository,
                                    private val deviceState: DeviceState,
                                    private val appVisibility: AppVisibilityMonitor) : LiveDataUseCase<Unit, Outcome<ServiceStatus, Nothing>>() {

    /**
     * Cached from the latest snapshot. It is null before the first snapshot arrives or when the
     * snapshot or its entry is null, and null yields NOT_AVAILABLE.
     */
    private var currentService : ServiceInfo? = null

    override fun execute(parameters: Unit) {
        result().apply {
            //Subscribe for service active
            addSource(serviceRepository.activeState()) {
                // The emitted value is unused, because currentStatus rereads both repository
                // states itself.
                postValue(Outcome.Success(currentStatus()))
            }
            //Subscribe for service enabled
            addSource(serviceRepository.enabledState()) {
                postValue(Outcome.Success(currentStatus()))
            }
            //Subscribe for service updates
            addSource(ServiceStatusFlow(appVisibility.stateFlow()).asLiveData()) {
                currentService = it?.info()
                postValue(Outcome.Success(currentStatus()))
            }
        }
    }
    /**
     * Checks states in precedence order: ACTIVE over ENABLED over PROVISIONED over AVAILABLE. For
     * example, a supported device with an available service, active false and enabled true gives
     * ENABLED even if it is provisioned.
     */
    private fun currentStatus() : ServiceStatus {
        if (deviceState.isSupported()) {
            if (currentService?.isAvailable() == true) {
                return when {
                    serviceRepository.activeState().value == true -> ServiceStatus.ACTIVE
                    serviceRepository.enabledState().value == true -> ServiceStatus.ENABLED
                    serviceRepository.isProvisioned() -> ServiceStatus.PROVISIONED
                    else -> ServiceStatus.AVAILABLE
                }
            }
        }
        // Reached when the device is unsupported, no service info is cached, or the cached service
        // is not available.
        return ServiceStatus.NOT_AVAILABLE
    }

    /**
     * Maps each emitted [ServiceSnapshot] to its [ServiceEntry].
     */
    class ServiceStatusFlow(private val flow: Flow<ServiceSnapshot?>) :
        Flow<ServiceEntry?> {
        override suspend fun collect(collector: FlowCollector<ServiceEntry?>) {
            flow.collect(ServiceFlowCollector(collector))
        }

        private class ServiceFlowCollector(
            private val collector: FlowCollector<ServiceEntry?>
        ) : FlowCollector<ServiceSnapshot?> {
            override suspend fun emit(value: ServiceSnapshot?) {
                // A null snapshot is passed on as null, so the use case clears currentService
                // instead of keeping stale info.
                collector.emit(value?.service())
            }
        }
    }

    companion object
}
