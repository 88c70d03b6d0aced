/*
 * Defines the storage operations for compose spans, each scoped to a session id or applied to
 * every stored span.
 */
package com.instabug.apm.compose.compose_spans.handler

import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel

internal interface ComposeSpansCacheHandler {
    fun insert(model: ComposeSpansCacheModel, sessionId: String): Long
    fun retrieve(sessionId: String): List<ComposeSpansCacheModel>?
    fun trim(sessionId: String, limit: Int): Int
    fun trimAll(limit: Int)
    fun clearAll()
    fun clearScreenLoadingSegmentationData()
}
