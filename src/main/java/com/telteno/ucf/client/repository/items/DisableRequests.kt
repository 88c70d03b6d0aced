/*
 * Fetches the item summaries from the remote service via the request runner, returning an Outcome
 * of the summary list or a ClientError; the call runs on the injected dispatcher, which is
 * Dispatchers.IO unless another is given.
 */
package com.telteno.ucf.client.repository.items

import com.telteno.ucf.client.data.remote.RemoteService
import com.telteno.ucf.client.error.ClientError
import com.telteno.ucf.client.model.ItemSummary
import com.telteno.ucf.pedestal.execution.runner.RequestRunner
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DisableRequests private constructor(
    private val enabled: RemoteService,
    private val pedestal: RequestRunner,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Runs the remote call through the request runner on the dispatcher
    suspend fun getSummaries(): Outcome<List<ItemSummary>, ClientError> = withContext(dispatcher) {
        // The runner receives the fetch as a lambda, together with a new Summaries operation built
        // on each call.
        pedestal.execute(com.telteno.ucf.client.request.Operation.Summaries(), pedestalCall = { enabled.fetchSummaries() })
    }

    private companion object
}
