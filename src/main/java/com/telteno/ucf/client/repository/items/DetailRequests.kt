/*
 * Fetches the details of one item, keyed by package name, from the remote service via the request
 * runner, returning an Outcome of the ItemDetails or a ClientError; the call runs on the injected
 * dispatcher.
 */
package com.telteno.ucf.client.repository.items

import com.telteno.ucf.client.data.remote.RemoteService
import com.telteno.ucf.client.error.ClientError
import com.telteno.ucf.client.model.ItemDetails
import com.telteno.ucf.pedestal.execution.runner.RequestRunner
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DetailRequests private constructor(
    private val enabled: RemoteService,
    private val pedestal: RequestRunner,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Runs the remote call through the request runner on the dispatcher
    suspend fun getDetails(
        packageName: String
    ): Outcome<ItemDetails, ClientError> = withContext(dispatcher) {
        // The lambda captures packageName, so the runner's call to fetchDetails uses the same name
        // the caller passed.
        pedestal.execute(com.telteno.ucf.client.request.Operation.Details(), pedestalCall = { enabled.fetchDetails(packageName) })
    }

    private companion object
}
