/*
 * Derives one service status from three inputs: the repository's active and enabled LiveData, and
 * a flow of accessibility service state. A change in any input recomputes the whole status from
 * current values and posts it as a Success result. Flow emissions are mapped to a service
 * capability and cached in a field that status() reads.
 */
package com.telteno.ucf.e.d

import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.interfaces.ServiceStateProvider
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.interfaces.accessibility.FsAccessibilityService
import com.telteno.ucf.interfaces.accessibility.ServiceCapability
import com.telteno.ucf.interfaces.accessibility.ServiceState
import com.telteno.ucf.pedestal.interfaces.FeaturePolicy
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase

class ObserveServiceStatus(
    private val repository: FeatureRepository,
    private val policy: FeaturePolicy,
    private val visible: ServiceStateProvider
) : LiveDataUseCase<Unit, ServiceStatus>() {

    override fun execute(o: Unit) {
        liveData().addSource(repository.activeState()) {
            liveData().postValue(UseCaseResult.Success(status()))
        }
        liveData().addSource(repository.enabledState()) { liveData().postValue(UseCaseResult.Success(status())) }
        // asLiveData collects the flow only while the resulting LiveData has active observers.
        val serviceFlow = ServiceFlow(visible.state())
        liveData().addSource(serviceFlow.asLiveData()) { service: FsAccessibilityService? ->
            this.service = service?.capability()
            liveData().postValue(UseCaseResult.Success(status()))
        }
    }

    private fun status() =
        when {
            // Both an allowing policy and an enabled service capability are required; otherwise
            // the status is NOT_AVAILABLE whatever the repository holds.
            policy.isAllowed()
                    && service?.isEnabled() == true -> when {
                // Checks run from the most specific state down, so a feature that is both active
                // and enabled reports ACTIVE.
                repository.activeState().value == true -> ServiceStatus.ACTIVE
                repository.enabledState().value == true -> ServiceStatus.ENABLED
                repository.isProvisioned() -> ServiceStatus.PROVISIONED
                else -> ServiceStatus.AVAILABLE
            }
            else -> ServiceStatus.NOT_AVAILABLE
        }

    /**
     * Stays null until the service flow emits, so any status posted before then is NOT_AVAILABLE.
     */
    private var service: ServiceCapability? = null

    // Maps each emitted service state to its accessibility service.
    private class ServiceFlow(private val flow: Flow<ServiceState?>) :
        Flow<FsAccessibilityService?> {
        override suspend fun collect(collector: FlowCollector<FsAccessibilityService?>) {
            flow.collect(ServiceFlowCollector(collector))
        }
    }
}
