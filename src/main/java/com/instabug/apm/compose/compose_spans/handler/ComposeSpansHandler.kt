/*
 * Defines how compose spans are saved and read per session, and how stored span data is cleared.
 * save accepts a nullable session id.
 */
package com.instabug.apm.compose.compose_spans.handler

import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel

internal interface ComposeSpansHandler {
    fun getForSession(sessionId: String): List<ComposeSpansCacheModel>
    fun save(model: ComposeSpansCacheModel, sessionId: String?)

    // Clear all data in database
    fun clearAll()
    fun clearScreenLoadingSegmentationData()
}
