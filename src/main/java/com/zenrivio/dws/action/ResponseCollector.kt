/*
 * Routes an asset API response to ActionAccountBreaches. Successes go to handleSuccess; failures
 * go to postFailure with the code as a string and "" when the message is null. It then cancels the
 * scope it was given, which ends the collection that delivered the value.
 */
package com.zenrivio.dws.action

import com.zenrivio.dws.einstein.data.APIResponse
import com.zenrivio.dws.einstein.data.AssetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class ResponseCollector(private val breaches: ActionAccountBreaches,private val scope :CoroutineScope) :
    FlowCollector<APIResponse<AssetResponse>> {
    override suspend fun emit(value: APIResponse<AssetResponse>) {
        handleResponse(value)
    }

    suspend fun handleResponse(response: APIResponse<AssetResponse>) {
        if (response.isSuccess) {
            breaches.handleSuccess(response)
        } else {
            breaches.postFailure(
                response.code.toString(),
                response.message?:""
            )
        }
        // Only the first emitted response is handled
        scope.cancel();
    }
}
