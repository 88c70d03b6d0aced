/*
 * Wraps ServiceInfos.properties() in withContext, so the map is read on the injected dispatcher
 * rather than on the caller's thread.
 */
package com.telteno.ucf.domain.base

import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Reads the service's properties on [dispatcher]. */
class ServiceInteractor(
    private val serviceInfos: ServiceInfos,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * The caller resumes on its own context with the map, and any exception from properties()
     * reaches the caller.
     */
    suspend fun properties(): Map<String, String> = withContext(dispatcher) { serviceInfos.properties() }
}
