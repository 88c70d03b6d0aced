/*
 * Publishes a FeatureStatus for device admin as Success events on the MediatorUseCase result,
 * recomputing it whenever the provider's active or enabled state changes or a new feature
 * configuration arrives. Each source triggers the same companion computeStatus, which reads the
 * latest values directly from the provider, the platform check and the cached availability.
 */
package com.telteno.ucf.domain.o

import androidx.lifecycle.asLiveData

import com.telteno.ucf.interfaces.ConfigRepository
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.interfaces.config.Availability
import com.telteno.ucf.pedestal.interfaces.PlatformSupport
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.MediatorUseCase
import com.telteno.ucf.status.provider.StatusProvider

class DeviceAdminStatusViewModel(
    private val provider: StatusProvider,
    private val status: PlatformSupport,
    private val flowSource: ConfigRepository
) : MediatorUseCase<Unit, DeviceAdminEvents<FeatureStatus, Nothing>>() {

    /**
     * Cached from the most recent feature configuration; it stays null until the config source
     * first emits, and computeStatus reports NOT_AVAILABLE while it is null.
     */
    var availability: Availability? = null

    override fun execute(unit: Unit) {
        // Must be called once, since each call adds the same sources to result again.
        result.addSource(provider.activeState()) {
            result.postValue(DeviceAdminEvents.Success(computeStatus(this)))
        }

        result.addSource(provider.enabledState()) {
            result.postValue(DeviceAdminEvents.Success(computeStatus(this)))
        }

        result.addSource(StatusFlow(flowSource.configState()).asLiveData()) {
            // A null config clears availability, so the status drops to NOT_AVAILABLE. For
            // example, with the platform supported, availability available, active false and
            // enabled true, the posted status is ENABLED.
            availability = it?.availability()
            result.postValue(DeviceAdminEvents.Success(computeStatus(this)))
        }
    }

    companion object {

        // Not available unless the platform supports it and the configuration marks it available;
        // otherwise the strongest of active, enabled and provisioned wins.
        fun computeStatus(vm: DeviceAdminStatusViewModel): FeatureStatus =
            if (!vm.status.isSupported() || vm.availability?.isAvailable() != true) FeatureStatus.NOT_AVAILABLE
            else if (vm.provider.activeState().value == true) FeatureStatus.ACTIVE
            else if (vm.provider.enabledState().value == true) FeatureStatus.ENABLED
            else if (vm.provider.isProvisioned()) FeatureStatus.PROVISIONED
            else FeatureStatus.AVAILABLE
    }


}
