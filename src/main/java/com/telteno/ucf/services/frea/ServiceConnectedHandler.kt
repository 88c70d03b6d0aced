/*
 * Handles a successful query by publishing a status event with true, then setting the shared flow
 * to a Success holding the result string.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.pedestal.core.status.ServiceStatus
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.result.QueryResult
import kotlinx.coroutines.flow.MutableStateFlow

internal class ServiceConnectedHandler(
    private val manager: FreaManager,
    private val flow: MutableStateFlow<QueryResult<String, FreaError>>
) {
    operator fun invoke(requested: ServiceCreated.Request?, result: String) {
        // DisableRequestedCollector publishes false before any group is loaded; this publishes
        // true.
        ServiceStatus.publish(manager.statusEvent(true))
        flow.value = QueryResult.Success(result)
    }
}
