/*
 * Emits every value to the collector before checking it, so even an Idle value goes downstream;
 * the return value is true only for Idle.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.core.model.DeviceError
import com.telteno.ucf.pedestal.interfaces.result.DeviceAdminReceiver
import kotlinx.coroutines.flow.FlowCollector

internal class OnPasswordChanged {

    suspend fun transform(
        collector: FlowCollector<DeviceAdminReceiver<*, DeviceError>>,
        value: DeviceAdminReceiver<*, DeviceError>
    ): Boolean {

        collector.emit(value)
        return value is DeviceAdminReceiver.Idle
    }
}
