/*
 * Fetches item groups from the remote service via the request runner, which returns an Outcome
 * holding either the list or a ClientError; the call runs on the injected dispatcher.
 */
package com.telteno.ucf.client.repository.items

import com.telteno.ucf.client.data.remote.RemoteService
import com.telteno.ucf.client.error.ClientError
import com.telteno.ucf.client.model.ItemGroup
import com.telteno.ucf.pedestal.execution.runner.RequestRunner
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CallbackRequests private constructor(
    private val enabled: RemoteService,
    private val pedestal: RequestRunner,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Runs the remote call through the request runner on the dispatcher
    suspend fun getGroups(): Outcome<List<ItemGroup>, ClientError> = withContext(dispatcher) {
        // The fetch is passed as a lambda, so the runner, not this method, invokes it, tagged with
        // a new Groups operation on each call.
        pedestal.execute(com.telteno.ucf.client.request.Operation.Groups(),
            pedestalCall = { enabled.fetchGroups() }
        )
    }

    private companion object
}
