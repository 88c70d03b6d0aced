/*
 * Computes the same kind of service status as the general watcher, but from SMS protection state.
 * It gates on a connected device admin and uses the SMS protection checker from the bound service.
 * execute recomputes whenever the active state, the enabled state or the service binding emits.
 * Each recompute posts a Loaded event. Computing the status also publishes a ProvisionedEvent
 * whenever the result reaches PROVISIONED or beyond.
 */
package com.telteno.ucf.domain.smsstatus

import androidx.lifecycle.asLiveData
import com.telteno.ucf.interfaces.ServiceInfos
import com.telteno.ucf.interfaces.ServiceStateSource
import com.telteno.ucf.interfaces.accessibility.ServiceEnabledChecker
import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.pedestal.usecase.events.EventSink
import com.telteno.ucf.pedestal.interfaces.DeviceAdminStatus
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.smsprotection.SmsProtectionStatus
import com.telteno.ucf.smsprotection.events.SmsProtectionEvents
import kotlinx.coroutines.flow.map

/** Service Status Monitor
 *  Provides the service status and publishes an event once the service is provisioned
 */
class ServiceStatusMonitor constructor(
    private val protectionStatus: SmsProtectionStatus,
    private val deviceAdmin: DeviceAdminStatus,
    private val serviceState: ServiceStateSource,
    private val eventSink: EventSink
) : UseCase<Unit>() {

    /**
     * Replaced on each binding emission. It stays null before the first one or when no service is
     * bound.
     */
    private var serviceChecker: ServiceEnabledChecker? = null

    private fun computeStatus(): ServiceInfos {
        // Computes the user facing service status
        val computedStatus = if (deviceAdmin.isConnected()) {
            val enabledChecker = serviceChecker
            // Comparing with == true treats a null checker like a disabled one. Example: before
            // the binding emits, the status is NOT_AVAILABLE.
            if (enabledChecker?.isEnabled() == true) {
                when {
                    // Order matters: the first true check wins, and a null state value counts as
                    // false.
                    protectionStatus.activeState.value == true -> ServiceInfos.ACTIVE
                    protectionStatus.enabledState.value == true -> ServiceInfos.ENABLED
                    protectionStatus.isProvisioned() -> ServiceInfos.PROVISIONED
                    else -> ServiceInfos.AVAILABLE
                }
            } else {
                ServiceInfos.NOT_AVAILABLE
            }

        } else {
            ServiceInfos.NOT_AVAILABLE
        }

        // Uses the ordering of ServiceInfos to decide which statuses trigger the event. The event
        // fires on every recompute at or above PROVISIONED, not only on the first change, so
        // subscribers can see repeats.
        if (computedStatus >= ServiceInfos.PROVISIONED) {
            // publish provisioned event
            eventSink.publish(SmsProtectionEvents.ProvisionedEvent())
        }

        return computedStatus
    }

    /**
     * Each source triggers a full recompute. The event in computeStatus can therefore be published
     * from any of the three callbacks.
     */
    override fun execute(params: Unit) {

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
            serviceChecker = service?.smsProtectionChecker()
            // The checker is stored before recomputing, so the new binding is already reflected in
            // the status posted here.
            statusLiveData().postValue(DeviceAdminEvents.Loaded(computeStatus()))
        }
    }
}
