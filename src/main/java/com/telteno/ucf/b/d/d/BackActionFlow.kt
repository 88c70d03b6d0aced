/*
 * Turns an event flow into a Flow<Unit>: each collect call wraps the downstream collector in a new
 * BackActionCollector, so every collection updates the shared state and emits one Unit per
 * upstream event.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class BackActionFlow(
    private val flow: Flow<DeviceAdminEvents<*, *>?>,
    private val owner: DeviceAdminManager,
    private val state: MutableStateFlow<DeviceAdminEvents<*, *>?>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(BackActionCollector(collector, owner, state))
    }
}
