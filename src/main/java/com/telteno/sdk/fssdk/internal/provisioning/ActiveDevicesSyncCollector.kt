/*
 * Translates each state of a device-sync operation into one SdkResult emitted downstream. Success
 * carries the mapped devices and the group transaction ID. InProgress becomes Loading, which holds
 * a DevicesError only when the state holds an error. Canceled and Failed become Error results.
 * Unlike the query-based collector, this collector reports no events.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ActivatedDevice
import com.telteno.sdk.fssdk.ActiveDevicesSyncData
import com.telteno.sdk.fssdk.DevicesError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.results.OperationState
import kotlinx.coroutines.flow.FlowCollector

class ActiveDevicesSyncCollector(
    private val collector: FlowCollector<SdkResult<ActiveDevicesSyncData, DevicesError>>,
    private val provisioning: ProvisioningImpl
) : FlowCollector<OperationState<FreaGroupData, FreaError>> {

    override suspend fun emit(value: OperationState<FreaGroupData, FreaError>) {
        collector.emit(when (value) {
            is OperationState.Success -> {
                // Data and devices are read here without null checks. Each map key is the device
                // UUID, and isCurrentDevice is true only when that key equals thisDeviceUuid.
                SdkResult.Success(ActiveDevicesSyncData(
                    devices = value.data().devices.map { (uuid, device) ->
                        ActivatedDevice(
                            isCurrentDevice = value.data().myUuids.thisDeviceUuid == uuid,
                            name = device.deviceName,
                            ccrUuid = device.security.licenseOwnerUuid,
                            deviceUuid = uuid,
                            licenseUuid = device.security.licenseUuid
                        )
                    },
                    transactionId = value.data().getGroupTransactionId
                ))
            }
            is OperationState.InProgress -> SdkResult.Loading(
                value.error()?.let {
                    // A null error gives Loading(null), which means plain progress. A non-null
                    // error is converted with the same mapping used for Failed.
                    ProvisioningImpl.toDevicesError(it)
                }
            )
            is OperationState.Canceled -> SdkResult.Error(DevicesError.Canceled(value.reason().toString()))
            is OperationState.Failed -> SdkResult.Error(ProvisioningImpl.toDevicesError(value.error()))
        })
    }

}
