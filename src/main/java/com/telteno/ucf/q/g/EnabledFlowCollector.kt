/*
 * Collects one status refresh into a flow: a Loading value first, then a single Resource built
 * inside a locked fetch. The mutex comes from lockOwner, while the availability check, fetch and
 * current state all come from owner. Any thrown error is caught and converted by owner's
 * toResource, using the given reasons and mapper.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.features.common.ErrorMapper
import com.telteno.ucf.features.model.status.StatusState
import com.telteno.ucf.features.model.status.error.ServiceError
import com.telteno.ucf.features.model.status.error.StatusErrors
import com.telteno.ucf.pedestal.interfaces.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

// Emits loading, then rebuilds the status state under the repository lock.
// Existing items are copied with their flag cleared; the fetched entries replace the previous ones.
internal suspend fun FlowCollector<Any?>.collectEnabled(
    lockOwner: StatusRepository,
    owner: StatusRepository,
    itemsRequest: suspend () -> List<*>,
    errorClassifier: ErrorMapper<*>
) {
    emit(Resource.Loading<StatusState>())

    val resource = lockOwner.mutex.withLock {
        val result = runCatching {
            // Unavailability is thrown rather than returned, so toResource handles it through the
            // same runCatching path as fetch failures.
            if (!owner.isAvailable()) {
                throw StatusErrors.UnavailableException()
            }
            val entries = owner.fetchItems(itemsRequest)
            val current = owner.stateHolder.state.value
            // With no prior state, the fetched entries are dropped and an empty default state is
            // built.
            val state = if (current != null) {
                // Argument order must match StatusState.of: entries fill the tenth position, after
                // features.
                StatusState.of(
                    current.alerts.map { it.withPending(false) },
                    current.warnings.map { it.withPending(false) },
                    current.issues.map { it.withPending(false) },
                    current.tips.map { it.withPending(false) },
                    current.tasks.map { it.withPending(false) },
                    current.devices.map { it.withPending(false) },
                    current.apps.map { it.withPending(false) },
                    current.services.map { it.withPending(false) },
                    current.features.map { it.withPending(false) },
                    entries,
                    current.updates.map { it.withPending(false) },
                    current.notices.map { it.withPending(false) }
                )
            } else {
                StatusState()
            }
            Resource.Success(state)
        }
        with(owner) {
            result.toResource(
                unavailableReason = ServiceError.Reason.Unavailable,
                failureReason = ServiceError.Reason.Failed,
                errorMapper = errorClassifier
            )
        }
    }
    // Emitted after withLock returns, so a slow collector does not hold the mutex.
    emit(resource)
}
