/*
 * Runs one backend call against the repository's current API and publishes the outcome into a
 * shared state flow as a string result. It first stamps the caller's payload with a start time,
 * then reads the API. With no API it publishes a failure. Otherwise a success is mapped through
 * the supplied function, in-progress and cancelled results are published as they are, and failures
 * go to the repository's failure handler along with the call and the mapper.
 */
package com.telteno.ucf.h.c

import com.telteno.ucf.backend.model.BackendError
import com.telteno.ucf.backend.repository.api.BackendApi
import com.telteno.ucf.pedestal.interfaces.result.ActionResult
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import java.util.concurrent.CancellationException

internal class AccessibilityEventAction<T>(
    private val startedPayload: JSONObject,
    private val service: BackendRepository,
    private val disabledState: MutableStateFlow<ActionResult<String, BackendError>>,
    private val backendCall: suspend (BackendApi) -> ActionResult<T, BackendError>,
    private val mapDisableRequested: (T) -> ActionResult<String, BackendError>
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        try {
            // The same key is overwritten on every run, so the payload holds only the latest start
            // time.
            startedPayload.put(
                "started_time",
                System.currentTimeMillis()
            )

            // The API is read once here, so later changes to the repository state do not affect
            // this run.
            val value = service.apiState().value

            if (value != null) {
                when (val r = backendCall(value)) {
                    is ActionResult.Success -> disabledState.value =
                        mapDisableRequested(r.value)
                    is ActionResult.InProgress -> disabledState.value =
                        r as ActionResult<String, BackendError>
                    is ActionResult.Cancelled -> disabledState.value =
                        r as ActionResult<String, BackendError>
                    is ActionResult.Failure -> service.handleFailure(
                        r,
                        disabledState,
                        backendCall,
                        mapDisableRequested,
                    )
                }
            } else {
                disabledState.value =
                    ActionResult.Failure(
                        BackendError.General(
                            "No backend configured"
                        )
                    )
            }

        } catch (e: CancellationException) {
            // The exception is not rethrown, so run returns normally and leaves the state as
            // Cancelled.
            disabledState.value =
                ActionResult.Cancelled(
                    e.message ?: "cancel"
                )
        }
    }

}
