/*
 * Publishes identity-monitoring progress for a document into the shared state flow, and holds the
 * saved-document result until monitoring succeeds. Each event overwrites the flow's value, so
 * observers see only the latest state.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AddDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringAddError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.internal.mapping.ValueMapper
import com.telteno.ucf.identity.model.DeviceValue
import com.telteno.ucf.identity.model.MonitoredItem
import com.telteno.ucf.pedestal.interfaces.events.DeviceEvent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class ResultStateCollector(
    private val flow: MutableStateFlow<SdkResult<VaultDocument, AddDocumentError>>,
    private val result: SdkResult<VaultDocument, AddDocumentError>,
) : FlowCollector<DeviceEvent<MonitoredItem, DeviceValue>> {

    override suspend fun emit(data: DeviceEvent<MonitoredItem, DeviceValue>) {
        // Error and data events both become MonitoringError; an ErrorEvent keeps only its message,
        // wrapped as Unknown.
        when (val value = data) {
            is DeviceEvent.ErrorEvent -> flow.value = SdkResult.Error(
                AddDocumentError.MonitoringError(
                    IdentityMonitoringAddError.Unknown(null, value.message()),
                ),
            )

            is DeviceEvent.DataEvent -> flow.value = SdkResult.Error(
                AddDocumentError.MonitoringError(ValueMapper.convert(value.data())),
            )

            is DeviceEvent.LoadingEvent -> {
                // A loading event may carry a status; when present it is mapped to a
                // MonitoringError payload, otherwise Loading carries null.
                flow.value = SdkResult.Loading(
                    value.value()?.let<DeviceValue, AddDocumentError.MonitoringError> { status ->
                        AddDocumentError.MonitoringError(
                            ValueMapper.convert(status),
                        )
                    },
                )
            }

            is DeviceEvent.ItemEvent -> {
                // Success is reported with the stored add-document result rather than the
                // monitored item.
                flow.value = result
            }
        }
    }
}
