/*
 * Keeps a DeviceUuidState that starts as Idle and follows the state repository's boolean updates
 * through a DeviceUuidCollector.
 */
package com.telteno.ucf.q.e

import com.telteno.ucf.vault.state.StateRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DeviceUuidStore (
    private val repository: StateRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val scope = CoroutineScope(dispatcher)

    private val values = MutableStateFlow<DeviceUuidState>(DeviceUuidState.Idle)

    init {
        // Collection starts as soon as the store is constructed, and the state stays Idle until
        // the first update arrives.
        scope.launch {
            repository.updates().collect(DeviceUuidCollector(values))
        }
    }
}
