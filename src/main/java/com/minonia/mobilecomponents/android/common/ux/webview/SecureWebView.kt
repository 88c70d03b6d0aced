/*
 * A WebView subclass whose constructors all turn on JavaScript and safe browsing and turn off file
 * access. Any loadUrl call whose address lacks the https prefix is dropped. The internal
 * superOnLoadUrl and getWebSettings wrappers expose the parent's loading and settings as separate
 * methods.
 */
package com.minonia.mobilecomponents.android.common.ux.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class SecureWebView : WebView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    // Only https urls are loaded; anything else is ignored
    override fun loadUrl(url: String) {
        if (url.startsWith(HTTPS)) {
            superOnLoadUrl(url)
        }
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        if (url.startsWith(HTTPS)) {
            superOnLoadUrl(url, additionalHttpHeaders)
        }
    }

    internal fun superOnLoadUrl(url: String) = super.loadUrl(url)

    internal fun superOnLoadUrl(url: String, additionalHttpHeaders: Map<String, String>) = super.loadUrl(url, additionalHttpHeaders)

    internal fun getWebSettings(): WebSettings? = settings

    internal fun init() {
        // Settings are read through getWebSettings, and a null result skips the whole
        // configuration.
        getWebSettings()?.let {
            it.javaScriptEnabled = true
            it.safeBrowsingEnabled = true
            it.allowFileAccess = false
        }
    }

    companion object {
        const val HTTPS = "https://"
    }
}
