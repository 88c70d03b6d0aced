/*
 * Converts the states of an action on one device into SdkResults. Progress, cancel and failure are
 * mapped the same way as in the sync collector. The only extra step is on success: when the target
 * device is the current one, the license status is checked again before the success result is
 * emitted.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ActivatedDevice
import com.telteno.sdk.fssdk.DevicesError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.results.OperationState
import kotlinx.coroutines.flow.FlowCollector

class DeviceActionCollector(
    private val collector: FlowCollector<SdkResult<String, DevicesError>>,
    private val device: ActivatedDevice,
    private val provisioning: ProvisioningImpl
) : FlowCollector<OperationState<String, FreaError>> {

    override suspend fun emit(value: OperationState<String, FreaError>) {
        collector.emit(when (value) {
            is OperationState.Success -> {
                // checkLicenseStatus is called before the downstream emit, so collectors see
                // Success only after that call returns.
                if (device.isCurrentDevice) {
                    provisioning.checkLicenseStatus()
                }
                // The string payload is passed through unchanged.
                SdkResult.Success(value.data())
            }
            is OperationState.InProgress -> SdkResult.Loading(
                value.error()?.let {
                    ProvisioningImpl.toDevicesError(it)
                }
            )
            is OperationState.Canceled -> SdkResult.Error(DevicesError.Canceled(value.reason().toString()))
            is OperationState.Failed -> SdkResult.Error(ProvisioningImpl.toDevicesError(value.error()))
        })
    }

}
