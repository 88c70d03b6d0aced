/*
 * Combines three inputs into one ServiceState on the result LiveData: the device admin's active
 * and enabled LiveData, and the service status flow converted to LiveData. Any emission from any
 * input recomputes the whole state through computeState and posts it as a Success. Availability
 * from the status flow is stored in a field first, because computeState reads that field rather
 * than taking it as an argument.
 */
package com.telteno.ucf.domain.service

import androidx.lifecycle.asLiveData
import com.telteno.ucf.core.admin.DeviceAdmin
import com.telteno.ucf.interfaces.ServiceState
import com.telteno.ucf.interfaces.ServiceStatusProvider
import com.telteno.ucf.pedestal.interfaces.FeatureFlags
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase

/**
 * Determine Service state
 */
class GetServiceStateUseCase constructor(
    private val deviceAdmin: DeviceAdmin,
    private val enabled: FeatureFlags,
    private val statusProvider: ServiceStatusProvider
): LiveDataUseCase<Unit, ServiceState>() {

    companion object {
        fun computeState(of: GetServiceStateUseCase): ServiceState {
            // The feature flag and availability gate every other state: a flag that is off, a null
            // availability or isAvailable false each give NOT_AVAILABLE. Otherwise the first match
            // wins, checked in the order ACTIVE, ENABLED, PROVISIONED. For example, active false
            // with enabled true gives ENABLED even when the device is provisioned.
            return if (of.enabled.isEnabled() && of.availability?.isAvailable() == true) {
                when {
                    of.deviceAdmin.activeState()
                        .value == true -> ServiceState.ACTIVE
                    of.deviceAdmin.enabledState().value == true -> ServiceState.ENABLED
                    of.deviceAdmin.isProvisioned() -> ServiceState.PROVISIONED
                    else -> ServiceState.AVAILABLE
                }
            } else ServiceState.NOT_AVAILABLE
        }

        fun setAvailability(
            of: GetServiceStateUseCase,
            availability: com.telteno.ucf.interfaces.service.ServiceAvailability?
        ) {
            of.availability = availability
        }
    }

    /**
     * Last availability seen from the status flow. It stays null until the first emission, so
     * states computed from admin changes before then are NOT_AVAILABLE.
     */
    private var availability: com.telteno.ucf.interfaces.service.ServiceAvailability? = null

    override fun execute(request: Unit) {
        resultLiveData()
            .addSource(deviceAdmin.activeState()) {
                resultLiveData()
                    .postValue(
                        com.telteno.ucf.pedestal.interfaces.result.UseCaseResult.Success(
                            computeState(this)
                    ))
            }
        resultLiveData()
            .addSource(deviceAdmin.enabledState()) {
                resultLiveData()
                    .postValue(
                        com.telteno.ucf.pedestal.interfaces.result.UseCaseResult.Success(
                            computeState(this)
                        )
                    )
            }
        ServiceFlow(
                statusProvider.statusFlow()
        )
                .asLiveData().apply {

                resultLiveData()
                        .addSource(this){
                            // This must run before computeState below, which reads the stored
                            // availability.
                            setAvailability(this@GetServiceStateUseCase, it?.availability())
                            resultLiveData()
                                    .postValue(
                                            com.telteno.ucf.pedestal.interfaces.result
                                                    .UseCaseResult.Success(
                                                            computeState(this@GetServiceStateUseCase)
                                            )
                                    )
                        }
                }
    }
}
