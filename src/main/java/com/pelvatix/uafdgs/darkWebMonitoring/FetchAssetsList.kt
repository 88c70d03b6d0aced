/*
 * Starts the asset-list half of the paired request, sending the local fetch result through the
 * asset-done callback with the shared status.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl.GetAllAssetsWithResolvedBreachCountRequestStatus

fun DarkWebMonitoringImpl.fetchAssetsList(
    completion: DARKWEB_MONITORING_COMPLETION,
    getDataDone: GetAllAssetsWithResolvedBreachCountRequestStatus){
    localGetAssetsList(completion = assetsDoneHandler(completion, getDataDone))
}
