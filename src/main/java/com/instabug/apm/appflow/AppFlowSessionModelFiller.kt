/*
 * Attaches a session's app flows to its cache model, capped at the configured request limit. fill
 * reads the flows for the session id from the handler and trims them. It records the total and
 * dropped counts in the session metadata when trimming removed any, then stores the trimmed list
 * on the model.
 */
package com.instabug.apm.appflow

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.appflow.model.AppFlowCacheModel
import com.instabug.apm.cache.model.SessionCacheModel
import com.instabug.apm.cache.model.SessionMetaData
import com.instabug.apm.networking.mapping.sessions.SessionModelFiller

internal class AppFlowSessionModelFiller(
    private val handler: AppFlowHandler,
    private val configurationProvider: AppFlowConfigurationProvider
) : SessionModelFiller {

    override fun fill(sessionId: String, sessionCacheModel: SessionCacheModel) {
        val appFlows = handler.get(sessionId)
        val trimmedAppFlows = getTrimmedAppFlows(appFlows, configurationProvider.requestLimit)
        updateSessionMetadataIfPossible(sessionCacheModel.sessionMetaData, trimmedAppFlows.size, appFlows.size)
        sessionCacheModel.appFlows = trimmedAppFlows
    }

    private fun getTrimmedAppFlows(appFlows: List<AppFlowCacheModel>, requestLimit: Int) : List<AppFlowCacheModel> {
        var trimmedAppFlows = appFlows
        // With 7 flows and a limit of 5, the flows are sorted by AppFlowsSorter and the first 5
        // kept; at or below the limit the original list comes back unsorted.
        if (appFlows.size > requestLimit) {
            trimmedAppFlows = appFlows.sortedWith(AppFlowsSorter()).take(requestLimit)
        }
        return trimmedAppFlows
    }

    private fun updateSessionMetadataIfPossible(sessionMetaData: SessionMetaData?, trimmedAppFlowsSize: Int, appFlowsSize: Int) {
        if (sessionMetaData != null) {
            // Counts are written only when flows were dropped, so 7 and 5 give a total of 7 and 2
            // dropped; null metadata is skipped.
            if (trimmedAppFlowsSize < appFlowsSize) {
                sessionMetaData.setAppFlowTotalCount(appFlowsSize)
                sessionMetaData.setAppFlowDroppedCountRequestLimit(appFlowsSize - trimmedAppFlowsSize)
            }
        }
    }
}
