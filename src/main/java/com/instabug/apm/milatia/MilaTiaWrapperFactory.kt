/*
 * Builds a MilaTiaWrapper for a trace id. It creates a fresh UiTraceCacheModel carrying that id
 * and hands that same model to the power callback factory, so power events write into the wrapped
 * model. The web view listener is created only when a listener factory is supplied; otherwise it
 * is null.
 */
package com.instabug.apm.milatia

import com.instabug.apm.cache.model.UiTraceCacheModel
import com.instabug.apm.milatia.uihangs.UiHangHandler
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceEventListener
import com.instabug.library.factory.Factory
import com.instabug.library.factory.ParameterizedFactory

internal class MilaTiaWrapperFactory(
    private val webViewTraceListenerFactory: ParameterizedFactory<WebViewTraceEventListener, Long>?,
    private val powerManagementCallbackFactory: ParameterizedFactory<MilaTiaPowerManagementCallback, UiTraceCacheModel>,
    private val uiHangsHandlerFactory: Factory<UiHangHandler>
) : ParameterizedFactory<MilaTiaWrapper, Long> {

    override fun create(type: Long): MilaTiaWrapper {
        val model = UiTraceCacheModel().apply {
            id = type
        }

        return MilaTiaWrapper(
            cacheModel = model,
            webViewTraceListener = webViewTraceListenerFactory?.create(model.id),
            powerManagementCallback = powerManagementCallbackFactory.create(model),
            uiHangsHandler = uiHangsHandlerFactory.create()
        )
    }
}
