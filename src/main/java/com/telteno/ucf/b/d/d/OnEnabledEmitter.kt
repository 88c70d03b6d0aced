/*
 * Lets a collector of unit results receive results that carry any value type. A Success loses its
 * payload and becomes Success(Unit), while Loading progress and Failure errors pass through
 * unchanged. Idle values are dropped, so the downstream collector never sees them.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.core.model.DeviceError
import com.telteno.ucf.pedestal.interfaces.result.DeviceAdminReceiver
import kotlinx.coroutines.flow.FlowCollector

internal class OnEnabledEmitter(
    private val collector: FlowCollector<DeviceAdminReceiver<Unit, DeviceError>>
) : FlowCollector<DeviceAdminReceiver<*, DeviceError>> {

    override suspend fun emit(value: DeviceAdminReceiver<*, DeviceError>): Unit =
        when (value) {
            is DeviceAdminReceiver.Success -> collector.emit(DeviceAdminReceiver.Success(Unit))
            is DeviceAdminReceiver.Loading -> collector.emit(DeviceAdminReceiver.Loading(value.progress))
            is DeviceAdminReceiver.Failure -> collector.emit(DeviceAdminReceiver.Failure(value.error))
            is DeviceAdminReceiver.Idle -> Unit
        }
}
