/*
 * Turns each result of a device-group query into a list of activated devices and passes that list
 * straight to the wrapped collector, so each upstream value gives exactly one list downstream. A
 * success with data maps every device entry. Any other result, or a success with no data or no
 * devices, gives an empty list.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ActivatedDevice
import com.telteno.sdk.fssdk.internal.events.SdkEvent
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.result.QueryResult
import kotlinx.coroutines.flow.FlowCollector

class ActivatedDevicesCollector(
    private val collector: FlowCollector<List<ActivatedDevice>>,
    private val provisioning: ProvisioningImpl
) : FlowCollector<QueryResult<FreaGroupData, *>> {

    override suspend fun emit(value: QueryResult<FreaGroupData, *>) {
        collector.emit(when (value) {
            is QueryResult.Success ->
                value.data()?.devices?.entries?.map {
                    // Reported once for every device in the group
                    provisioning.eventReporter.report(SdkEvent.DeviceEvent())
                    // The entry key is used as the device UUID. The device counts as current only
                    // when that key equals the group's thisDeviceUuid.
                    ActivatedDevice(
                        isCurrentDevice = value.data()?.myUuids?.thisDeviceUuid == it.key,
                        name = it.value.deviceName,
                        ccrUuid = it.value.security.licenseOwnerUuid,
                        deviceUuid = it.key,
                        licenseUuid = it.value.security.licenseUuid,
                    )
                }
                    ?: emptyList()

            else -> {
                // Any result type other than Success is logged and becomes an empty list rather
                // than an error.
                Logger.log("ProvisioningImpl", "Unimplemented result from devices $value")
                emptyList()
            }
        })
    }

}
