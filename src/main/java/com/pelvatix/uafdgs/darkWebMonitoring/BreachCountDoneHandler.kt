/*
 * Builds the callback for the breach-count half of a paired request, sharing its status object
 * with the asset-list callback.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl.GetAllAssetsWithResolvedBreachCountRequestStatus

fun DarkWebMonitoringImpl.breachCountDoneHandler(
    completion: DARKWEB_MONITORING_COMPLETION,
    getDataDone: GetAllAssetsWithResolvedBreachCountRequestStatus): (DarkWebMonitoringCompletion) -> Unit {
    return { result ->
        when (result) {
            is DarkWebMonitoringCompletion.Error<*> -> {
                completion(DarkWebMonitoringCompletion.error(result.error))
            }

            is DarkWebMonitoringCompletion.Success<*> -> {
                getDataDone.getBreachCountDone = true
                // The tile completion fires only once the asset-list half has also succeeded, so
                // whichever success arrives last triggers the combined result.
                if (getDataDone.getAllAssetsDone) {
                    triggerAllAssetsWithResolvedBreachCountForTileCompletion(completion)
                }
            }
        }
    }
}
