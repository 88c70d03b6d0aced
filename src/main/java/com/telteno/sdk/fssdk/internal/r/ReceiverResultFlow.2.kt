package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a DeviceAdminEvents flow as a cold flow; each collect starts a fresh upstream collection.
 */
internal class ReceiverResultFlow(private val flow: Flow<DeviceAdminEvents>) : Flow<SdkResult<Unit, Unit>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, Unit>>) {
        // Every upstream item yields exactly one downstream result, in the same order.
        flow.collect(ReceiverResultCollector(collector))
    }
}
