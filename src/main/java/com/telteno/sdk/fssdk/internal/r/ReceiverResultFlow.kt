/*
 * Wraps device event flows as cold SdkResult flows: each collect call collects the upstream anew
 * and forwards every event through a mapping collector into the caller's collector. Nothing is
 * collected before collect is called.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AddDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.events.DeviceEvent
import com.telteno.ucf.vault.documents.model.ItemValue
import com.telteno.ucf.vault.documents.model.errors.VaultFailure

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReceiverResultFlow(
    private val flow: Flow<DeviceEvent<ItemValue, VaultFailure>>,
) : Flow<SdkResult<VaultDocument, AddDocumentError>> {

    override suspend fun collect(
        collector: FlowCollector<SdkResult<VaultDocument, AddDocumentError>>,
    ) {
        // ReceiverResultMapper turns each DeviceEvent into exactly one document result.
        flow.collect(ReceiverResultMapper(collector))
    }
}

internal class ReceiverUnitResultFlow(private val flow: Flow<DeviceAdminEvents<*, *>>) : Flow<SdkResult<Unit, Unit>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, Unit>>) {
        flow.collect(ReceiverResultCollector(collector))
    }
}
