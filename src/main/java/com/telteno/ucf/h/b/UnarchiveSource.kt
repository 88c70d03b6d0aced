package com.telteno.ucf.h.b

import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.pedestal.c.b.PedestalStore
import com.telteno.ucf.pedestal.interfaces.identitymonitoring.ArchiveResult
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Moves the breaches with the given ids out of the archive. The monitoring service has no call for
 * it, so only the breaches kept on the device change; unknown ids give a not-found error.
 */
class UnarchiveSource(
    private val store: PedestalStore,
) {

    fun request(request: List<String>): Flow<ArchiveResult> = flow {
        emit(ArchiveResult.Loading(null))
        val known = store.breaches().breaches.map { it.id }.toSet()
        val missing = request.firstOrNull { it !in known }
        if (missing != null) {
            emit(ArchiveResult.Error(MonitoringError.NotFound(missing)))
            return@flow
        }
        store.markArchived(request, archived = false)
        emit(ArchiveResult.Success(UUID.randomUUID().toString()))
    }
}
