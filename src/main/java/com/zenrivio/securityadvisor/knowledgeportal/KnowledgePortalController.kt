package com.zenrivio.securityadvisor.knowledgeportal

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenrivio.android.debug.McLog

/**
 * Loads the knowledge portal into the activity's web view and signs the page in with the advisor
 * token, as KnowledgePortalFragment does.
 */
class KnowledgePortalController(private val activity: Activity, private val webView: WebView) {

    private var accessToken: String = ""

    /** The portal address (ExternalDependencyProviderImpl's default for KNOWLEDGE_PORTAL_URL). */
    private val portalUrl: String = DEFAULT_PORTAL_URL

    @SuppressLint("SetJavaScriptEnabled")
    fun loadPortal(token: String) {
        accessToken = token
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (isPortalOrigin(url)) {
                    view?.evaluateJavascript("window.SECURITY_ADVISOR.signIn('$accessToken');") { result ->
                        McLog.d(TAG, "Sign-in result: $result")
                    }
                }
            }
        }
        webView.loadUrl(portalUrl)
    }

    private fun isPortalOrigin(url: String?): Boolean {
        if (url == null) return false
        val portal = Uri.parse(portalUrl)
        val page = Uri.parse(url)
        return page.host != null &&
                page.scheme.equals(portal.scheme, ignoreCase = true) &&
                page.host.equals(portal.host, ignoreCase = true) &&
                page.port == portal.port
    }

    companion object {
        private const val TAG = "KnowledgePortal"
        private const val DEFAULT_PORTAL_URL = "https://portal.service.example"
    }
}
