/*
 * Wraps a web view listener factory so that a listener is created only when web view trace
 * configuration is present and enabled. A created listener is registered with the web view trace
 * manager before it is returned. If no manager is provided, the listener is returned unregistered.
 */
package com.instabug.apm.milatia

import com.instabug.apm.di.Provider
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurationProvider
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceEventListener
import com.instabug.apm.webview.webview_trace.manager.WebViewTraceManager
import com.instabug.library.factory.ParameterizedFactory

internal class WebViewTraceListenerFactoryMilaTiaDecorator(
    private val webViewTraceListenerParametrizedFactory: ParameterizedFactory<WebViewTraceEventListener, Long>,
    private val webViewConfigurationProvider: Provider<WebViewTraceConfigurationProvider>,
    private val webViewTraceManagerProvider: Provider<WebViewTraceManager>
) : ParameterizedFactory<WebViewTraceEventListener?, Long> {

    override fun create(type: Long): WebViewTraceEventListener? {
        // A missing configuration counts as disabled.
        val shouldCreateWebViewListener = webViewConfigurationProvider()
            ?.let {
                it.enabled
            } ?: false

        return if (shouldCreateWebViewListener) {
            // The wrapped factory may return null, in which case nothing is registered and null is
            // returned.
            webViewTraceListenerParametrizedFactory
                .create(type)
                ?.let {
                    webViewTraceManagerProvider()?.run {
                        registerWebViewEventListener(it)
                    }
                    it
                }
        } else {
            null
        }
    }
}
