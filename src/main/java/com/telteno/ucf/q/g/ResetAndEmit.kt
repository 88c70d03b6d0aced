/*
 * Resets the manager's store, then emits one Success. If reset throws, nothing is emitted and the
 * exception propagates out of collect.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

internal class ResetAndEmit(
    private val receiver: VaultManager
) {

    suspend fun collect(collector: FlowCollector<DeviceAdminEvents.Success<Unit>>) {
        receiver.store.reset()
        collector.emit(DeviceAdminEvents.Success(Unit))
    }
}
