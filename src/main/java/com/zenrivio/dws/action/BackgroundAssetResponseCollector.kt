/*
 * Collects the first APIResponse for ActionGetAssetBackground and writes DWS enrollment flags to
 * its AppStateManager, posting nothing.
 */
package com.zenrivio.dws.action

import com.zenrivio.dws.einstein.data.APIResponse
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class BackgroundAssetResponseCollector(
    private val asset: ActionGetAssetBackground,
    private val scope: CoroutineScope) : FlowCollector<APIResponse<AssetResponse>> {
    override suspend fun emit(value: APIResponse<AssetResponse>) {
        handleResponse(value)
    }

    private suspend fun handleResponse(response: APIResponse<AssetResponse>) {
        // Flags change only for untyped or EMAIL requests, and isSuccess is not checked, so a
        // response whose data is null sets both flags to false.
        if (asset.assetType == null || asset.assetType == AssetType.EMAIL){
            asset.appStateManager.isUserEnrolledForDWS = !(response.data?.assets?.filter { (it.meta.ownerValidated == true) }
                    .isNullOrEmpty())
            // Set when any EMAIL-type asset's email matches the stored email ignoring case;
            // ownerValidated is not consulted for this flag.
            asset.appStateManager.isPrimaryEmailOTPVerifiedDone =
                    !(response.data?.assets?.filter { it.meta.type.equals(AssetType.EMAIL.value, ignoreCase = true) }
                            ?.filter { it.value.email.equals(asset.appStateManager.email, ignoreCase = true) }
                            .isNullOrEmpty()
                            )
        }
        // Only the first response is needed; stop the collecting coroutine.
        scope.cancel()

    }
}
