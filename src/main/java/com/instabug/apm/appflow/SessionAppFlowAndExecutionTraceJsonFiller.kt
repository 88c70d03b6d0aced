/*
 * Adds a "ts" tracing object to a session's JSON, built from the session's cached execution traces
 * and app flows and from counts in the session metadata. addToJsonObject returns early when
 * metadata is null or when its totals plus the cached app flows sum to zero. Otherwise it derives
 * a count pair for each kind, sums the pairs, maps both lists through the injected mappers and
 * joins the resulting arrays.
 */
package com.instabug.apm.appflow

import com.instabug.apm.appflow.model.AppFlowCacheModel
import com.instabug.apm.cache.model.ExecutionTraceCacheModel
import com.instabug.apm.cache.model.SessionCacheModel
import com.instabug.apm.cache.model.SessionMetaData
import com.instabug.apm.networking.mapping.sessions.SessionFeatureJsonFiller
import com.instabug.library.map.Mapper
import com.instabug.library.util.extenstions.plus
import org.json.JSONArray
import org.json.JSONObject

internal class SessionAppFlowAndExecutionTraceJsonFiller(
    private val appFlowMapper: Mapper<List<AppFlowCacheModel>, JSONArray?>,
    private val executionTraceMapper: Mapper<List<ExecutionTraceCacheModel>, JSONArray?>
) : SessionFeatureJsonFiller {

    /**
     * Cached app flows are added to the metadata totals, so a session whose totals are zero but
     * which holds cached app flows still gets a "ts" object; cached execution traces are not added
     * here.
     */
    private fun SessionMetaData.hasAppFlowsOrExecutionTraces(cachedAppFlowsCount: Int): Boolean {
        return (appFlowTotalCount + cachedAppFlowsCount) + executionTracesTotalCount > 0
    }

    override fun addToJsonObject(
        model: SessionCacheModel,
        sessionJsonObject: JSONObject
    ) {
        val sessionMetaData = model.sessionMetaData ?: return

        if (sessionMetaData.hasAppFlowsOrExecutionTraces(model.appFlows?.size ?: 0).not()) return


        // The total minus the cached items gives the count not held in the model. If that count is
        // positive and not below the dropped count, the pair becomes (count minus dropped,
        // dropped); otherwise it is (0, 0). For example, a total of 10 with 4 cached gives 6, and
        // a dropped count of 2 gives (4, 2), while a dropped count of 7 gives (0, 0).
        val executionTraceCounts = sessionMetaData.executionTracesTotalCount.takeIf { it > 0 }
            ?.minus(model.executionTraces?.size ?: 0)
            ?.takeIf { it > 0 }
            ?.to(sessionMetaData.executionTracesDroppedCount)
            ?.takeIf { (capturedExecutionTracesCount, droppedCapturedExecutionTraces) ->
                capturedExecutionTracesCount >= droppedCapturedExecutionTraces
            }?.let { (capturedExecutionTracesCount, droppedCapturedExecutionTraces) ->
                capturedExecutionTracesCount - droppedCapturedExecutionTraces to droppedCapturedExecutionTraces
            } ?: (0 to 0)

        // This applies the same derivation to app flows, using the request-limit dropped count
        // from the metadata.
        val appFlowCounts = sessionMetaData.appFlowTotalCount.takeIf { it > 0 }
            ?.minus(model.appFlows?.size ?: 0)
            ?.takeIf { it > 0 }
            ?.to(sessionMetaData.appFlowDroppedCountRequestLimit)
            ?.takeIf { (capturedAppFlowsCount, droppedCapturedAppFlowsCount) ->
                capturedAppFlowsCount >= droppedCapturedAppFlowsCount
            }?.let { (capturedAppFlowsCount, droppedCapturedAppFlowsCount) ->
                capturedAppFlowsCount - droppedCapturedAppFlowsCount to droppedCapturedAppFlowsCount
            } ?: (0 to 0)

        // The first elements of both pairs are summed here and the second elements on the next
        // line; execution-trace pair (4, 2) plus app-flow pair (1, 0) gives 5 and 2.
        val droppedCapturedSpanCountRequestLimit = executionTraceCounts.first + appFlowCounts.first
        val droppedCapturedSpanCountStoreLimit = executionTraceCounts.second + appFlowCounts.second

        val executionTraceJsonArray = executionTraceMapper.map(model.executionTraces)
        val appFlowJsonArray = appFlowMapper.map(model.appFlows)

        val combinedTraceList = executionTraceJsonArray + appFlowJsonArray

        val tracingJsonObject = JSONObject().apply {
            // Each total is written only when it is positive and the list only when it is
            // non-empty, so "ts" can be an empty object but is still put on the session.
            if (droppedCapturedSpanCountRequestLimit > 0) put(
                "dcsl",
                droppedCapturedSpanCountRequestLimit
            )
            if (droppedCapturedSpanCountStoreLimit > 0) put(
                "dcrl",
                droppedCapturedSpanCountStoreLimit
            )
            combinedTraceList?.takeIf { it.length() > 0 }?.let {
                put(
                    "tl",
                    it
                )
            }
        }
        sessionJsonObject.put("ts", tracingJsonObject)
    }

    companion object
}
