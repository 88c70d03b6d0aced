/*
 * Publishes the browsing-protection service status into the use case result. The status is
 * recomputed whenever the device's active or enabled state changes or the app visibility flow
 * emits. Visibility emissions pass through ServiceFlow to get service info, whose config is stored
 * and then read by the status check, so the status stays NOT_AVAILABLE until that config arrives.
 */
package com.telteno.ucf.domain.e

import androidx.lifecycle.asLiveData

import com.telteno.ucf.interfaces.AppVisibility
import com.telteno.ucf.interfaces.DeviceState
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.interfaces.service.ServiceConfig
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureFlags
import com.telteno.ucf.pedestal.interfaces.event.Event
import com.telteno.ucf.pedestal.usecase.UseCase

class ServiceStateUseCase(
    private val deviceState: DeviceState,
    private val features: FeatureFlags,
    private val appVisibility: AppVisibility
) : UseCase() {

    companion object {
        /**
         * Requires the feature flag and an enabled config, with a null config counting as off,
         * then picks the first true of active, enabled and provisioned; e.g. active false and
         * enabled true gives ENABLED.
         */
        private fun status(enabled: ServiceStateUseCase): ServiceStatus {
            return when {
                enabled.features.isFeatureEnabled(Feature.BROWSING_PROTECTION)
                        && enabled.serviceConfig?.isEnabled() == true ->
                    when {
                        enabled.deviceState.activeLiveData().value == true -> ServiceStatus.ACTIVE
                        enabled.deviceState.enabledLiveData().value == true -> ServiceStatus.ENABLED
                        enabled.deviceState.isProvisioned() -> ServiceStatus.PROVISIONED
                        else -> ServiceStatus.AVAILABLE
                    }
                else -> ServiceStatus.NOT_AVAILABLE
            }
        }
    }

    /**
     * Stays null until the visibility flow emits, and returns to null when an emission carries no
     * service info.
     */
    var serviceConfig: ServiceConfig? = null

    override fun execute(params: Unit) {
        result().apply {
            addSource(deviceState.activeLiveData()) {
                result().postValue(Event.Success(status(this@ServiceStateUseCase)))
            }
            addSource(deviceState.enabledLiveData()) {
                result().postValue(Event.Success(status(this@ServiceStateUseCase)))
            }
            addSource(ServiceFlow(appVisibility.state()).asLiveData()) {
                // Assigned before posting so that the status computed next sees the new config.
                serviceConfig = it?.config()
                result().postValue(Event.Success(status(this@ServiceStateUseCase)))
            }
        }
    }
}
