/*
 * Reports a failed query by logging the full error list and setting the shared flow to a Failure
 * holding one error.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.logging.Log
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.result.QueryResult
import kotlinx.coroutines.flow.MutableStateFlow

internal class ServiceConnectedFailureHandler(
    private val flow: MutableStateFlow<QueryResult<String, FreaError>>
) {

    operator fun invoke(it: List<FreaError>) {
        Log.error("FreaManager", "removeDevice query from Frea failed: $it")
        // An empty list maps to an Unknown error, so the flow never receives a Failure without an
        // error.
        flow.value = QueryResult.Failure(it.firstOrNull() ?: FreaError.Unknown(null, "Unknown error", null, null))
    }
}
