package com.valvira.sdk.webview

import android.annotation.SuppressLint
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

class WebViewSetup {
    companion object {
        /**
         * The appassets.androidplatform.net host is the one WebViewAssetLoader serves by default,
         * so the page loads over https instead of a file URL.
         */
        private const val INDEX_URL = "https://appassets.androidplatform.net/assets/webapp/index.html"
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: WebView) {
        val settings = webView.settings

        // Enable JavaScript
        settings.javaScriptEnabled = true

        // Enable DOM storage
        settings.domStorageEnabled = true

        // Enable database
        settings.databaseEnabled = true

        // Disallow file access
        settings.allowFileAccess = false

        // Disallow content access
        settings.allowContentAccess = false

        // Set mixed content mode
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // Enable hardware acceleration
        webView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null)

        // Cache mode
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Forward to the console message listener, if any
                consoleMessageListener?.invoke(consoleMessage)

                // Returning true marks the message handled, so the WebView does not log it itself;
                // messages are dropped when no listener is set.
                return true
            }
        }

        // Load the app URL
        webView.loadUrl(INDEX_URL)
    }

    /**
     * Read on every console message, so a listener set after configure still receives later
     * messages.
     */
    private var consoleMessageListener: ((ConsoleMessage) -> Unit)? = null

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setConsoleMessageListener(listener: (ConsoleMessage) -> Unit) {
        consoleMessageListener = listener
    }
}
