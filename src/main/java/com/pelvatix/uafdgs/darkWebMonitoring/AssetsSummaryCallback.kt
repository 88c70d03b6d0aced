/*
 * Turns an asset lookup result into a summary request: a success whose data is a GetAssetResponse
 * is handed to the asset manager's getDarkWebMonitoringSummaryData, while an error is reported to
 * the caller's completion as a new error result.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.response.GetAssetResponse
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion

internal class AssetsSummaryCallback(
  private val completion: ((DarkWebMonitoringCompletion) -> Unit),
  private val darkWebMonitoringImpl: DarkWebMonitoringImpl) : (DarkWebMonitoringCompletion) -> Unit {

    override operator fun invoke(result: DarkWebMonitoringCompletion) {
        when (result) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                val response = result.data as? GetAssetResponse
                if (response != null) {
                    // The caller's completion is passed along rather than called here.
                    darkWebMonitoringImpl.assetManagerImpl.getDarkWebMonitoringSummaryData(response, completion)
                }
            }
            is DarkWebMonitoringCompletion.Error<*> ->
                completion(DarkWebMonitoringCompletion.error(result.error))
        }
    }
}
