package com.telteno.ucf.q.g

import com.telteno.ucf.impl.model.result.types.Operation
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Emits a loading state, runs the request while holding the repository lock,
 * and emits the mapped outcome once the lock has been released.
 */
suspend fun ChannelRepository.collectRequestState(
    flowCollector: FlowCollector<RequestState<String>>,
    key: String,
    value: String
) {
    // Loading is emitted before the lock is taken, so collectors see it even while another request
    // holds the mutex.
    flowCollector.emit(RequestState.Loading())
    val state = mutex.withLock {
        val result = runCatching {
            val response: String = withChannels { submitRequest(key, value) }
            // Listeners are notified only after submit returns; a thrown submit skips
            // notification.
            updates.notifyUpdated()
            RequestState.Success(response)
        }
        result.toRequestState(
            Operation.Action.Request,
            Operation.Origin.Repository
        ) { it }
    }
    // Emitted outside the lock so a slow collector never blocks other requests.
    flowCollector.emit(state)
}
