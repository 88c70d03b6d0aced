/*
 * Collects the first APIResponse for ActionGetAsset and turns it into a Bundle posted on the
 * action's LiveData, holding the status plus either the Gson-serialized data or the error code and
 * message.
 */
package com.zenrivio.dws.action

import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.data.APIResponse
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class AssetResponseCollector(
    private val scope: CoroutineScope,
    private val asset: ActionGetAsset) : FlowCollector<APIResponse<AssetResponse>> {
    override suspend fun emit(value: APIResponse<AssetResponse>) {
        handleResponse(value)
    }

    private suspend fun handleResponse(response: APIResponse<AssetResponse>) {
        if (response.isSuccess) {
            // Flags are refreshed only for untyped or EMAIL requests, and before posting, so an
            // observer of the bundle finds them already updated; other types leave them unchanged.
            if (asset.assetType == null || asset.assetType == AssetType.EMAIL){
                asset.updateEnrollmentState(response)
            }
            asset.liveData.postValue(
                bundleOf(
                    "status" to Status.SUCCESS.toString(),
                    "response" to Gson().toJson(response.data ?: "{}")
                )
            )
        } else {
            // A failed response changes no AppStateManager flags and only reports the failure.
            asset.liveData.postValue(
                bundleOf(
                    "status" to Status.FAILURE.toString(),
                    "error_code" to response.code,
                    "error_msg" to response.message
                )
            )
        }
        // Only the first response is needed; stop the collecting coroutine.
        scope.cancel()
    }
}
