package com.instabug.apm.compose.compose_spans.handler

import com.instabug.apm.cache.handler.session.SessionMetaDataCacheHandler
import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfigurationProvider
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.logger.internal.Logger

internal class ComposeSpansHandlerImpl(
    private val composeSpansCacheHandler: ComposeSpansCacheHandler,
    private val metaDataCacheHandler: SessionMetaDataCacheHandler,
    private val configurations: ComposeSpansConfigurationProvider,
    private val logger: Logger
) : ComposeSpansHandler {

    /**
     * Rows and counters are cleared together so that the totals stay consistent with the stored
     * data.
     */
    override fun clearAll() {
        // Clear all data in database
        composeSpansCacheHandler.clearAll()

        // Reset counters
        metaDataCacheHandler.resetComposeSpansCounts()
    }

    override fun clearScreenLoadingSegmentationData() {
        composeSpansCacheHandler.clearScreenLoadingSegmentationData()
    }

    override fun getForSession(sessionId: String): List<ComposeSpansCacheModel> {
        return composeSpansCacheHandler.retrieve(sessionId) ?: emptyList()
    }

    override fun save(model: ComposeSpansCacheModel, sessionId: String?) {
        if (sessionId != null) {
            // A disabled configuration gives null here, so nothing is counted or trimmed.
            val insertedId = if (configurations.enabled) composeSpansCacheHandler.insert(model, sessionId) else null

            // Only count spans that are inserted successfully
            if (insertedId != null && insertedId != -1L) {
                // Increase total compose spans count for this session.
                metaDataCacheHandler.addToComposeSpansTotalCount(sessionId, 1)

                // Trim compose data that is over the request limit for `sessionId`
                val deletedItemCounts = composeSpansCacheHandler.trim(sessionId, configurations.requestLimit)

                // Delete compose spans entries that are over the store limit for all sessions
                composeSpansCacheHandler.trimAll(configurations.storeLimit)

                // Increase dropped compose spans count for this session
                if (deletedItemCounts > 0) {
                    metaDataCacheHandler.addToComposeSpansDroppedCount(sessionId, deletedItemCounts)
                    logger.d("Composable spans dropped count: $deletedItemCounts")
                }
            }
        } else {
            logger.e("No sessions found, skipping saving compose spans")
        }
    }
}
