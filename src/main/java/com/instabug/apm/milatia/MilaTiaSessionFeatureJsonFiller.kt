/*
 * Adds a session's UI trace data to its JSON under "uis". That object holds the mapped traces
 * under "uil" and dropped-trace counts for both UI and web view traces. It is written only when
 * the metadata reports a positive UI trace total or mapped traces exist. Each count key is added
 * only when nonzero, so a missing key means zero.
 */
package com.instabug.apm.milatia

import com.instabug.apm.cache.model.SessionCacheModel
import com.instabug.apm.networking.mapping.sessions.SessionFeatureJsonFiller
import com.instabug.apm.networking.mapping.milatia.MilaTiaMapper
import org.json.JSONObject

internal class MilaTiaSessionFeatureJsonFiller(
    private val mapper: MilaTiaMapper
) : SessionFeatureJsonFiller {

    override fun addToJsonObject(model: SessionCacheModel, sessionJsonObject: JSONObject) {
        val uiTracesJson = model.uiTraces
            ?.takeIf { it.isNotEmpty() }
            ?.let { mapper.toJsonArray(it) }

        // For example, an empty trace list with a total count of 3 still writes "uis", holding
        // only the dropped counts.
        val shouldPutUiTracesJson =
            (model.sessionMetaData?.uiTracesTotalCount ?: 0) > 0 || uiTracesJson != null

        val uiTracesObj = if (shouldPutUiTracesJson) JSONObject() else null

        uiTracesObj?.let {
            fillDroppedCounts(it, model)
            uiTracesJson?.let { uiTraces -> it.put("uil", uiTraces) }

            sessionJsonObject.put("uis", it)
        }
    }

    private fun fillDroppedCounts(json: JSONObject, sessionCacheModel: SessionCacheModel) {
        fillUiTracesDroppedCounts(json, sessionCacheModel)
        fillWebViewTracesDroppedCounts(json, sessionCacheModel)
    }

    private fun fillUiTracesDroppedCounts(
        json: JSONObject,
        sessionCacheModel: SessionCacheModel
    ) {
        // With no session metadata, no dropped-count keys are written.
        sessionCacheModel.sessionMetaData?.let { sessionMetaData ->
            val dropRequestLimit =
                sessionMetaData.uiTracesDroppedCount.takeIf { it != 0 }

            dropRequestLimit?.let {
                json.put(
                    "dcrl",
                    it
                )
            }

            // The metadata derives the store-limit count from the number of cached UI traces,
            // which is taken as 0 when the list is null.
            val dropStoreLimit =
                sessionMetaData.getUiTracesDroppedCountStoreLimit(sessionCacheModel.uiTraces?.size ?: 0)
                    .takeIf { it != 0 }

            dropStoreLimit?.let {
                json.put(
                    "dcsl",
                    it
                )
            }
        }
    }

    private fun fillWebViewTracesDroppedCounts(
        json: JSONObject,
        sessionCacheModel: SessionCacheModel
    ) {
        sessionCacheModel.sessionMetaData?.let { sessionMetaData ->
            val dropRequestLimit =
                sessionMetaData.webViewTracesDroppedCountRequestLimit.takeIf { it != 0 }

            dropRequestLimit?.let {
                json.put(
                    "wv_dcrl",
                    it
                )
            }

            // The web view store-limit count is derived from the session's web view trace total
            // rather than from a list size.
            val dropStoreLimit =
                sessionMetaData.getWebViewTracesDroppedCountStoreLimit(sessionCacheModel.webViewTraceTotalCount)
                    .takeIf { it != 0 }

            dropStoreLimit?.let {
                json.put(
                    "wv_dcsl",
                    it
                )
            }
        }
    }
}
