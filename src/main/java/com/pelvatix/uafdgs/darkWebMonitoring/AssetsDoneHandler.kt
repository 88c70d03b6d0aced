/*
 * Builds the callback for the asset-list half of a paired request, which shares one status object
 * with the breach-count callback.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl.GetAllAssetsWithResolvedBreachCountRequestStatus

fun DarkWebMonitoringImpl.assetsDoneHandler(
    completion: DARKWEB_MONITORING_COMPLETION,
    getDataDone: GetAllAssetsWithResolvedBreachCountRequestStatus): (DarkWebMonitoringCompletion) -> Unit {
    return { result ->
        when (result) {
            is DarkWebMonitoringCompletion.Error<*> -> {
                completion(DarkWebMonitoringCompletion.error(result.error))
            }

            is DarkWebMonitoringCompletion.Success<*> -> {
                getDataDone.getAllAssetsDone = true
                // Whichever half succeeds second sees both flags set and triggers the combined
                // completion. The error branch never sets the flag, so in that case the completion
                // gets only the error.
                if (getDataDone.getBreachCountDone) {
                    triggerAllAssetsWithResolvedBreachCountForTileCompletion(completion)
                }
            }
        }
    }
}
