/*
 * An injectable singleton wrapper around the process-wide CookieManager. It clears all cookies or
 * only session cookies, and sets third-party cookie acceptance for each WebView.
 */
package com.minonia.mobilecomponents.android.common.ux.webview

import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class WebViewCookieManager @Inject constructor() {

    fun clearAllCookies(callback: ValueCallback<Boolean>? = null) = with(getCookieManager()) {
        removeAllCookies(callback)
        // flush writes the removal to storage at once. The optional callback reports whether any
        // cookie was removed.
        flush()
    }

    fun clearSessionCookies(callback: ValueCallback<Boolean>? = null) = with(getCookieManager()) {
        removeSessionCookies(callback)
        flush()
    }

    internal fun getCookieManager(): CookieManager = CookieManager.getInstance()

    fun setAcceptThirdPartyCookies(webView: WebView, accept: Boolean) {
        getCookieManager().setAcceptThirdPartyCookies(webView, accept)
    }
}
