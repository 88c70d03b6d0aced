/*
 * Handles a successful query by publishing a status event with true, then setting the shared flow
 * to a Success holding the returned string.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.pedestal.core.status.ServiceStatus
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.result.QueryResult
import kotlinx.coroutines.flow.MutableStateFlow

internal class SetServiceInfosSuccessHandler(
    private val manager: FreaManager,
    private val flow: MutableStateFlow<QueryResult<String, FreaError>>
) {

    operator fun invoke(request: FsAccessibilityService.Request?, data: String) {
        ServiceStatus.publish(manager.statusEvent(true))
        // Setting the value replaces any earlier Failure or Success held by the flow with this
        // one.
        flow.value = QueryResult.Success(data)
    }
}
