/*
 * Watches the registration WebView's page loads, enforces two timeouts and reports each outcome to
 * a status listener, which must be set before the first page starts. A global timer begins at the
 * first page start and stops only when a page whose path equals the response path finishes, or on
 * an error. A session timer is cancelled at every page start and restarted after each other page
 * finishes, so it measures the wait between pages. Errors count only for the URL loading as the
 * main page between onPageStarted and onPageFinished. On the final page, injected script hands the
 * XML source to the JavaScript handler.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Handler
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.listener.OttRegistrationWebViewStatusListener
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.model.OttRegistrationModel
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject

open class OttRegistrationWebViewClient
@Inject
constructor(
    private val log: Log,
    ottRegistrationModel: OttRegistrationModel,
    apiConfigManager: CloudAppApiConfigManager,
) : WebViewClient() {
    // Both handlers post the same timerRunnable. removeCallbacks on one handler drops only that
    // handler's posting, so each timer can be cancelled on its own.
    var sessionTimeOutHandler: Handler = createHandler()
    var globalTimeOutHandler: Handler = createHandler()
    var sessionTimeoutMillis: Long
    var globalTimeoutMillis: Long
    // True until the first onPageStarted, which is the only place the global timer starts.
    var isFirstPageLoad: Boolean = true
    lateinit var webViewStatusListener: OttRegistrationWebViewStatusListener
    // While true, onPageStarted skips all its work, super included, and onPageFinished doesn't
    // restart the session timer.
    var cancelled: Boolean = false
    // Compared with each finished page's URL path to detect the end of registration.
    var registrationResponsePath = ottRegistrationModel.getResponseUrlPath()

    // Empty between pages, so errors arriving after onPageFinished match no URL and are ignored.
    private var currentMainUrlLoading: String = ""

    init {
        // Converts minutes to milliseconds: 5 minutes gives 5 × 60 × 1000 = 300,000 ms. The last
        // factor is a Long, so the product is a Long.
        sessionTimeoutMillis =
            apiConfigManager.ottRegistrationTimeoutMinutes *
                SECONDS_IN_MINUTE *
                MILLISECONDS_IN_SECOND.toLong()
        globalTimeoutMillis =
            apiConfigManager.ottRegistrationGlobalTimeoutMinutes *
                SECONDS_IN_MINUTE *
                MILLISECONDS_IN_SECOND.toLong()
    }

    companion object {
        const val HTML_VIEWER: String = "HtmlViewer"

        private const val MILLISECONDS_IN_SECOND = 1000
        private const val SECONDS_IN_MINUTE = 60
        var LOG_TAG: String = OttRegistrationWebViewClient::class.java.simpleName
        /**
         * Runs in the loaded page and passes the inner HTML of the element with id
         * 'webkit-xml-viewer-source-xml' to retrieveXML on the object registered as HtmlViewer.
         */
        private const val LOAD_XML_JAVASCRIPT_URL =
            "javascript:$HTML_VIEWER.retrieveXML(document.getElementById(" +
                "'webkit-xml-viewer-source-xml').innerHTML);"
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        log.d(LOG_TAG, "onReceivedSslError %s", java.lang.String.valueOf(error))
        // An SSL error ends the flow as a load error and stops both timers; super's default
        // handling then cancels the load.
        pageLoadError()
        super.onReceivedSslError(view, handler, error)
    }

    fun setRegistrationWebViewListener(ottRegistrationWebViewStatusListener: OttRegistrationWebViewStatusListener) {
        webViewStatusListener = ottRegistrationWebViewStatusListener
    }

    fun startSessionTimer() {
        log.d(LOG_TAG, "start session timer")
        sessionTimeOutHandler.postDelayed(timerRunnable, sessionTimeoutMillis)
    }

    private fun cancelSessionTimer() {
        log.d(LOG_TAG, "cancel session timer")
        sessionTimeOutHandler.removeCallbacks(timerRunnable)
    }

    fun startGlobalTimer() {
        log.d(LOG_TAG, "start global timer")
        globalTimeOutHandler.postDelayed(timerRunnable, globalTimeoutMillis)
    }

    private fun cancelGlobalTimer() {
        log.d(LOG_TAG, "cancel global timer")
        globalTimeOutHandler.removeCallbacks(timerRunnable)
    }

    internal fun createHandler(): Handler = Handler()

    private fun isItCurrentMainUrlLoading(url: String): Boolean = currentMainUrlLoading == url

    fun getUrlPath(url: String?): String? =
        try {
            URL(url).path
        } catch (e: MalformedURLException) {
            log.e(LOG_TAG, "Error parsing web view url")
            null
        }

    fun isRegistrationFinishUrl(url: String?): Boolean {
        val urlPath: String? = getUrlPath(url)
        return urlPath != null && registrationResponsePath == urlPath
    }

    override fun onPageFinished(
        view: WebView,
        url: String?,
    ) {
        // Cleared first so errors reported after the page finished aren't charged to it.
        currentMainUrlLoading = ""
        webViewStatusListener.onPageLoadFinished()
        // on registration end need load XML page source and set JS listener for it
        if (isRegistrationFinishUrl(url)) {
            cancelGlobalTimer()
            webViewStatusListener.onLastPageLoaded()
            // The global timer stops, and the session timer, already cancelled when this page
            // started, isn't restarted, so no timeout follows the final page.
            view.loadUrl(LOAD_XML_JAVASCRIPT_URL)
        } else if (!cancelled) {
            startSessionTimer()
        }
        super.onPageFinished(view, url)
    }

    private fun pageLoadError() {
        cancelSessionTimer()
        cancelGlobalTimer()
        webViewStatusListener.onPageLoadError()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        // Sub-resource failures such as images or scripts also arrive here; only an error for the
        // current main URL ends the flow.
        val url: String = request!!.url.toString()
        if (isItCurrentMainUrlLoading(url)) {
            log.d(LOG_TAG, "onReceivedHttpError: %s; description: %s", url, errorResponse?.reasonPhrase)
            pageLoadError()
        } else {
            log.d(LOG_TAG, "onReceivedHttpError ignore - error from page resource loading: %s; main url is different: %s", url, currentMainUrlLoading)
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        val url: String = request!!.url.toString()
        log.d(
            LOG_TAG,
            "nReceivedError code: %s; description: %s; url: %s",
            error?.errorCode,
            error?.description,
            url,
        )
        // Same rule as for HTTP errors: a failed resource inside a page is only logged.
        if (isItCurrentMainUrlLoading(url)) {
            pageLoadError()
        } else {
            log.d(LOG_TAG, "onReceivedError ignore - error from page resource loading: %s; main url is different: %s", url, currentMainUrlLoading)
        }
        super.onReceivedError(view, request, error)
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        if (!cancelled) {
            // Each new page cancels the pending session timeout, so the session limit applies only
            // to the idle time after a page finishes.
            cancelSessionTimer()
            if (isFirstPageLoad) {
                startGlobalTimer()
                isFirstPageLoad = false
            }
            // Recorded so later error callbacks can tell main-page failures from resource
            // failures.
            currentMainUrlLoading = url!!
            webViewStatusListener.onPageLoadStarted()
            log.d(LOG_TAG, "onPageStarted url: %s", url)
            view?.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }
    }

    // a single instance, so that removeCallbacks can cancel what postDelayed scheduled
    val timerRunnable: Runnable =
        Runnable {
            webViewStatusListener.onRegistrationTimeout()
            log.d(LOG_TAG, "registration timeout")
        }
}
