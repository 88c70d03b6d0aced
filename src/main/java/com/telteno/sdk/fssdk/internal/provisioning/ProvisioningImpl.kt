/*
 * Adapts upstream licence, accessibility and device-group streams into the SDK's public types, and
 * reports device statistics through an event sink that subclasses supply. Each nested flow class
 * wraps one source flow. Every time it is collected, it collects that source and converts each
 * element, so nothing runs until a collector subscribes. By their types, DeviceFlow, CreateFlow
 * and DeviceCountFlow can be chained: DeviceFlow keeps successful group results, CreateFlow
 * unwraps them, and DeviceCountFlow turns each group into its device count. The companion maps
 * failure types to SDK errors using the conversions held by ProvisioningSdkImpl.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.ActivationErrors
import com.telteno.sdk.fssdk.DevicesError
import com.telteno.sdk.fssdk.LicenseStatus
import com.telteno.sdk.fssdk.internal.analytics.ProvisioningEvent
import com.telteno.ucf.domain.license.LicenseInfo
import com.telteno.ucf.domain.activation.ActivationFailure
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.license.LicenseState
import com.telteno.ucf.interfaces.provisioning.ProvisioningFailure
import com.telteno.ucf.pedestal.interfaces.state.Loadable as LoadState
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class ProvisioningImpl {
    internal abstract val eventSink: ProvisioningEventSink
    /**
     * The custom getter reads eventSink on every access and has no backing field, so a subclass
     * whose sink changes is seen here too.
     */
    internal val eventReporter: ProvisioningEventSink get() = eventSink
    abstract fun checkLicenseStatus(): Flow<com.telteno.sdk.fssdk.SdkResult<String, com.telteno.sdk.fssdk.ProvisioningError>>

    // Forwards each device count as an event.
    private class DeviceCountCollector(private val provisioning: ProvisioningImpl) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // No value is filtered out: a count of 0 is sent like any other, in the order the
            // counts arrive.
            provisioning.eventSink.send(ProvisioningEvent.ActivatedDevicesStatistics(deviceCount = value))
        }
    }

    // Maps license results to LicenseStatus; other results are logged and reported as NotActivated.
    class DestroyFlow(private val source: Flow<Outcome<*>>): Flow<LicenseStatus> {
        override suspend fun collect(collector: FlowCollector<LicenseStatus>) {
            source.collect {
                val status = when (it) {
                    is Outcome.Success<*> -> {
                        // A null value gives a null state and so NotActivated. REVOKED is reported
                        // as Invalid, the same as INVALID, so collectors cannot tell the two
                        // apart. For example, a Success holding a licence in state EXPIRED emits
                        // Expired.
                        when ((it.value() as LicenseInfo?)?.state()) {
                            LicenseState.EXPIRED -> LicenseStatus.Expired
                            LicenseState.VALID -> LicenseStatus.Valid
                            LicenseState.INVALID -> LicenseStatus.Invalid
                            LicenseState.REVOKED -> LicenseStatus.Invalid
                            else -> LicenseStatus.NotActivated
                        }
                    }
                    else -> {
                        a_2.w(it, "Unimplemented result from licenseStatus ", "ProvisioningImpl")
                        // A non-success result still yields a status, so collectors get exactly
                        // one status for each source element.
                        LicenseStatus.NotActivated
                    }
                }
                collector.emit(status)
            }
        }
    }

    class AccessibilityEventFlow(private val source: Flow<LoadState<Boolean>>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Any state other than Loaded becomes false, and a Loaded state with null data also
            // falls back to false, so exactly one Boolean is emitted per source element.
            source.collect { event ->
                val result = (event as? LoadState.Loaded<Boolean>)
                    ?.let { it.data() }
                    ?: false
                collector.emit(result)
            }
        }
    }

    class DeviceFlow(private val source: Flow<Outcome<out com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData>>) : Flow<Outcome<out com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData>> {
        override suspend fun collect(collector: FlowCollector<Outcome<out com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData>>) {
            // Non-success results are dropped with no trace, so a source that only fails makes
            // this flow emit nothing at all.
            source.collect { event ->
                if (event is Outcome.Success) {
                    collector.emit(event)
                }
            }
        }
    }

    class DeviceCountFlow(private val source: Flow<com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData?>):
        Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>){
            source.collect {
                val devices = it?.devices
                // A null group or a null device list emits nothing, while an empty list emits 0.
                // For example, a group with three devices emits 3.
                if(devices != null){
                    collector.emit(devices.size)
                }
            }
        }
    }

    // Expects only successful results.
    class CreateFlow(private val source: Flow<Outcome<out com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData>?>): Flow<com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData> {
        override suspend fun collect(collector: FlowCollector<com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData>) {
            source.collect {
                // Any element that is not Outcome.Success, including null, makes this cast throw
                // and ends collection with that exception. Feeding this flow DeviceFlow's output
                // keeps failures out, though not nulls.
                val enabled = (it as Outcome.Success<out com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData>)
                collector.emit(enabled.value())
            }
        }
    }



    /**
     * Each mapper runs with ProvisioningSdkImpl as receiver, so the conversion extensions declared
     * there can be called from here, and the mapping rules stay in one place.
     */
    companion object {
        /** Maps a device request failure to the SDK's devices error, the same way the provisioning SDK does. */
        fun toDevicesError(error: FreaError): DevicesError = with(ProvisioningSdkImpl) { error.toDevicesError() }

        /** Maps an activation failure to the SDK's activation error, the same way the provisioning SDK does. */
        fun toActivationErrors(error: ActivationFailure): ActivationErrors = with(ProvisioningSdkImpl) { error.toActivationError() }

        /** Maps a provisioning failure to the SDK's provisioning error, the same way the provisioning SDK does. */
        fun toProvisioningError(error: ProvisioningFailure): com.telteno.sdk.fssdk.ProvisioningError = with(ProvisioningSdkImpl) { error.toProvisioningError() }
    }
}
