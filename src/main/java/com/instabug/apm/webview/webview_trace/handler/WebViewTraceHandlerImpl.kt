package com.instabug.apm.webview.webview_trace.handler

import com.instabug.apm.cache.handler.session.SessionMetaDataCacheHandler
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurationProvider
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel

/**
 * Saves WebView traces to the local cache and keeps the session's WebView trace counts up to date.
 */
internal class WebViewTraceHandlerImpl(
    private val webViewsCacheHandler: APMWebViewTraceCacheHandler,
    private val metaDataCacheHandler: SessionMetaDataCacheHandler,
    private val configurations: WebViewTraceConfigurationProvider,
    private val logger: Logger,
) : WebViewTraceHandler {
    override fun clearAll() {
        webViewsCacheHandler.clearAll()
        metaDataCacheHandler.resetWebViewTracesCounts()
    }

    override fun save(model: WebViewCacheModel, milaTiaId: Long) {
        // When WebView traces are disabled, nothing is saved and the counts are left as they are.
        if (!configurations.enabled) return

        // 1- WebView trace will be saved on the same session id as UI trace.
        // 2- If UI trace is not available till now, there will be no session id for this milaTiaId so no WebView trace will be saved
        val sessionId = webViewsCacheHandler.getSessionIdForMilaTia(milaTiaId)
        if (sessionId != null) {
            val row = webViewsCacheHandler.insert(model, milaTiaId)
            // A row id of -1 means the insert failed, so the counts are not changed.
            if (row != -1L) {
                // The total is increased before trimming, so traces dropped by the trim below are
                // still counted in the total.
                metaDataCacheHandler.addToWebViewTracesTotalCount(sessionId, 1)
                val rowsDeletedCount =
                    webViewsCacheHandler.trim(sessionId, configurations.requestLimit)
                // The store-wide trim runs on every save, but only rows dropped by the per-session
                // trim are added to the dropped count.
                webViewsCacheHandler.trimAll(configurations.storeLimit)
                if (rowsDeletedCount > 0) {
                    metaDataCacheHandler.addToWebViewTracesDroppedCount(
                        sessionId,
                        rowsDeletedCount,
                    )
                    logger.d("Web Views spans dropped count: $rowsDeletedCount")
                }
            }
        } else {
            logger.e("No sessions found, skipping saving WebView trace")
        }
    }

    companion object
}
