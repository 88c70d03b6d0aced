/*
 * Bundles the per-trace cache model with the web view listener, power callback and UI hang handler
 * built for it; the web view listener may be null.
 */
package com.instabug.apm.milatia

import com.instabug.apm.cache.model.UiTraceCacheModel
import com.instabug.apm.milatia.uihangs.UiHangHandler
import com.instabug.apm.util.powermanagement.PowerManagementCallback
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceEventListener

internal class MilaTiaWrapper(
    val cacheModel: UiTraceCacheModel,
    val webViewTraceListener: WebViewTraceEventListener?,
    val powerManagementCallback: PowerManagementCallback,
    val uiHangsHandler: UiHangHandler
)
