/*
 * Builds a WebView that loads the login page and watches its navigations for a redirect carrying
 * an MDN and four tokens, then reports them through a completion callback.
 * initiateWebViewAuthentication wipes cache, history and cookies, loads the page with extra
 * headers and attaches MyWebViewClient, which holds the same callback. When a navigated URL
 * contains all five keys, the client parses and URL-decodes the values, hides the keyboard and
 * stops that load. If setup throws, an error goes to the callback and null is returned.
 */
package com.pelvatix.uafinfra.tpdApis.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AndroidRuntimeException
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.utils.Utils

import java.net.URLDecoder

class WebViewAuthentication {

    /**
     * Initiates the web view authentication process.
     *
     * @param context The application context.
     * @param completion A lambda function to be called with the completion status.
     * @return A WebView instance that can be embedded in the UI, or null if setup failed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initiateWebViewAuthentication(context: Context, completion: (ApiCompletion) -> Unit): WebView? {
        // Set to null on every failure path, so the caller gets null exactly when completion has
        // already received an error.
        var webView: WebView?
        try {
            webView = WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.allowFileAccess = false
                // Cache, history and all cookies are cleared before loading so the login page
                // cannot reuse an earlier session; flush writes the cookie removal to storage.
                clearCache(true)
                clearHistory()
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            }

            val url = Utils.BASE_URL + "/auth/login"
            // The Accept-Language value joins the device locale's language code with a fixed "US"
            // region, e.g. a French locale gives "fr-US".
            val headers = mapOf(
                "neon-prod-bypass-waf" to "YOUR_WAF_BYPASS_TOKEN",
                "Accept-Language" to "${context.resources.configuration.locale.language}-US",
            )
            webView.loadUrl(url, headers)
            // The client shares this completion, so setup errors and the redirect's result arrive
            // through one callback.
            webView.webViewClient =
                MyWebViewClient(completion = completion)

        } catch (e: Resources.NotFoundException) {
            // The specific exception types are caught before the general one only to label the
            // message; each branch ends the same way.
            webView = null
            completion(ApiCompletion.error("Resources.NotFoundException: " + e.localizedMessage))
        } catch (e: AndroidRuntimeException) {
            webView = null
            completion(ApiCompletion.error("AndroidRuntimeException: " + e.localizedMessage))
        } catch (e: Exception) {
            webView = null
            completion(ApiCompletion.error("Exception: " + e.localizedMessage))
        }
        return webView
    }

    class MyWebViewClient(
        var completion: (ApiCompletion) -> Unit
    ) : WebViewClient() {

        /**
         * Returning true keeps the WebView from loading the URL; false lets navigation continue
         * normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request turns into the text "null", which matches no key and so returns
            // false.
            val url = request?.url.toString()

            val mdnStartIndex = url.indexOf("mdn=")
            val onlineAccessTokenStartIndex = url.indexOf("tpd_online_access_token=")
            val onlineRefreshTokenStartIndex = url.indexOf("tpd_online_refresh_token=")
            val offlineAccessTokenStartIndex = url.indexOf("tpd_offline_access_token=")
            val offlineRefreshTokenStartIndex = url.indexOf("tpd_offline_refresh_token=")

            // All five keys must be present; a redirect missing any one loads normally and
            // triggers no callback.
            if (mdnStartIndex != -1 && onlineAccessTokenStartIndex != -1 && onlineRefreshTokenStartIndex != -1 &&
                offlineAccessTokenStartIndex != -1 && offlineRefreshTokenStartIndex != -1) {
                getTokensFromL2Auth(url)
                // Hides the soft keyboard that may still be open from the login form.
                val imm = view?.context
                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                return true
            }
            return false
        }

        private fun getTokensFromL2Auth(sDbResponse: String) {

            val tokenArray = sDbResponse.split("&")

            val mdn = tokenArray.first { it.contains("mdn=") }.split("mdn=").last()
            val tpdOnlineAccessToken = tokenArray.first { it.contains("tpd_online_access_token=") }
                .split("tpd_online_access_token=").last()
            val tpdOnlineRefreshToken = tokenArray.first { it.contains("tpd_online_refresh_token=") }
                .split("tpd_online_refresh_token=").last()
            val tpdOfflineAccessToken = tokenArray.first { it.contains("tpd_offline_access_token=") }
                .split("tpd_offline_access_token=").last()
            val tpdOfflineRefreshToken = tokenArray.first { it.contains("tpd_offline_refresh_token=") }
                .split("tpd_offline_refresh_token=").last()

            // Decoding turns percent escapes back into characters, so "555%2B1" becomes "555+1".
            val decodedMdn = URLDecoder.decode(mdn, "UTF-8")
            val decodedTpdOnlineAccessToken = URLDecoder.decode(tpdOnlineAccessToken, "UTF-8")
            val decodedTpdOnlineRefreshToken = URLDecoder.decode(tpdOnlineRefreshToken, "UTF-8")
            val decodedTpdOfflineAccessToken = URLDecoder.decode(tpdOfflineAccessToken, "UTF-8")
            val decodedTpdOfflineRefreshToken = URLDecoder.decode(tpdOfflineRefreshToken, "UTF-8")

            // Only the MDN and the two online tokens are checked, in this order, so the first
            // empty one decides the error; empty offline tokens still reach the success map.
            when {
                decodedMdn.isEmpty() ->
                    this.completion(ApiCompletion.error("MDN from L2 webView is empty."))
                decodedTpdOnlineAccessToken.isEmpty() ->
                    this.completion(ApiCompletion.error("TPD online access token from L2 webView is empty."))
                decodedTpdOnlineRefreshToken.isEmpty() ->
                    this.completion(ApiCompletion.error("TPD online refresh token from L2 webView is empty."))
                else -> {
                    val l2AuthResponse = hashMapOf(
                        "mdn" to decodedMdn,
                        "tpd_online_access_token" to decodedTpdOnlineAccessToken,
                        "tpd_online_refresh_token" to decodedTpdOnlineRefreshToken,
                        "tpd_offline_access_token" to decodedTpdOfflineAccessToken,
                        "tpd_offline_refresh_token" to decodedTpdOfflineRefreshToken
                    )
                    // The success value is a map keyed by the same names the URL used.
                    this.completion(ApiCompletion.success(l2AuthResponse))
                }
            }
        }
    }

}
