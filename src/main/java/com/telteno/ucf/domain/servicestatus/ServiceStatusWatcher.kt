/*
 * Works out one service status from several inputs and posts it as a Loaded event on
 * statusLiveData. execute registers three sources: the protection active state, the protection
 * enabled state, and the service binding mapped to its bound service. Each emission from any of
 * them recomputes the whole status from current values. The binding source also replaces
 * serviceChecker before recomputing.
 */
package com.telteno.ucf.domain.servicestatus

import androidx.lifecycle.asLiveData
import com.telteno.ucf.interfaces.ServiceInfos
import com.telteno.ucf.interfaces.ServiceStateSource
import com.telteno.ucf.interfaces.accessibility.ServiceEnabledChecker
import com.telteno.ucf.protection.status.ProtectionStatusSource
import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.pedestal.interfaces.DeviceAdminStatus
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.map

/** Service Status Watcher
 *  Provides information about the service status and active state
 */
class ServiceStatusWatcher constructor(
    private val protectionStatus: ProtectionStatusSource,
    private val deviceAdmin: DeviceAdminStatus,
    private val serviceState: ServiceStateSource
) : UseCase<Unit>() {

    /**
     * Written only by the binding source in execute. It is null until the binding first emits, or
     * when the binding has no service, and then computeStatus returns NOT_AVAILABLE.
     */
    private var serviceChecker: ServiceEnabledChecker? = null

    private fun computeStatus(): ServiceInfos {

        // The device admin check gates everything: if it fails, the checker and protection states
        // are never read.
        if (deviceAdmin.isActive()) {

            serviceChecker?.let { enabledChecker ->

                if (enabledChecker.isEnabled()) {
                    return when {
                        // Checks run from strongest to weakest, so ACTIVE wins even when enabled
                        // is also true. A null LiveData value counts as false.
                        protectionStatus.activeState.value == true -> ServiceInfos.ACTIVE
                        protectionStatus.enabledState.value == true -> ServiceInfos.ENABLED
                        protectionStatus.isProvisioned() -> ServiceInfos.PROVISIONED
                        else -> ServiceInfos.AVAILABLE
                    }
                }
            }
        }

        return ServiceInfos.NOT_AVAILABLE
    }

    override fun execute(params: Unit) {

        // Any of the three sources can fire first, so computeStatus must cope with a missing
        // checker or unset states.
        statusLiveData().addSource(protectionStatus.activeState) {
            statusLiveData().postValue(DeviceAdminEvents.Loaded(computeStatus()))
        }

        statusLiveData().addSource(protectionStatus.enabledState) {
            statusLiveData().postValue(DeviceAdminEvents.Loaded(computeStatus()))
        }

        statusLiveData().addSource(
            serviceState
                .bindingFlow()
                .map { it?.service }
                .asLiveData()
        ) { service ->
            serviceChecker = service?.protectionChecker()
            // postValue hands the value to the main thread, and several quick posts may collapse
            // into the last one.
            statusLiveData().postValue(DeviceAdminEvents.Loaded(computeStatus()))
        }
    }
}
