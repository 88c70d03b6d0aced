package com.instabug.apm.webview.dispatch

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.instabug.apm.model.EventTimeMetricCapture

/**
 * Callbacks run on the dispatcher's executor thread, not the WebView's thread, and while the
 * dispatcher holds the listener set's lock. Implementations should return quickly and must not
 * block on another thread that registers or unregisters listeners. Each timeCapture records when
 * the WebView call reached the dispatcher, which may be earlier than when the callback runs. Every
 * method must be implemented, as the interface gives no defaults; nullable parameters are passed
 * through unchecked, so each implementation handles null itself. A listener instance is held only
 * weakly, so it stops receiving events once nothing else references it.
 */
interface WebViewEventListener {

    /**
     * Called when a WebView is loading a URL.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     * @param url The URL to load in the WebView.
     * @param timeCapture The timestamp for time metric.
     */
    fun onLoadUrl(id: Long, webView: WebView, url: String?, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView is loading a URL with additional headers.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     * @param url The URL to load in the WebView.
     * @param headers The additional HTTP headers.
     * @param timeCapture The timestamp for time metric.
     */
    fun onLoadUrl(id: Long, webView: WebView, url: String?, headers: Map<String, String>?, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView is loading data.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     * @param timeCapture The timestamp for time metric.
     */
    fun onLoadData(id: Long, webView: WebView, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView is loading data with a base URL.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     * @param timeCapture The timestamp for time metric.
     */
    fun onLoadDataWithBaseUrl(id: Long, webView: WebView, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView has finished loading a URL.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView that finished loading.
     * @param url The URL that was finished loading.
     * @param timeCapture The timestamp for time metric.
     */
    fun onPageFinished(id: Long, view: WebView?, url: String?, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView starts loading a URL.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView that started loading.
     * @param url The URL that started loading.
     * @param favicon The favicon of the URL.
     * @param timeCapture The timestamp for time metric.
     */
    fun onPageStarted(id: Long, view: WebView?, url: String?, favicon: Bitmap?, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView is posting data to a URL.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     * @param url The URL to which data is being posted.
     * @param postData The data being posted.
     * @param timeCapture The timestamp for time metric.
     */
    fun onPostUrl(id: Long, webView: WebView, url: String?, postData: ByteArray?, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView receives an error while loading a resource.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView that received the error.
     * @param request The resource request.
     * @param error The error that occurred.
     * @param timeCapture The timestamp for time metric.
     */
    fun onReceivedError(id: Long, view: WebView?, request: WebResourceRequest?, error: WebResourceError?, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView receives an HTTP error response.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView that received the HTTP error.
     * @param request The resource request.
     * @param errorResponse The HTTP error response.
     * @param timeCapture The timestamp for time metric.
     */
    fun onReceivedHttpError(id: Long, view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView has started deciding whether to override the URL being loaded.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView involved in the event.
     * @param request The details of the URL being loaded.
     * @param timeCapture The timestamp for time metric.
     */
    fun shouldOverrideUrlLoadingStarted(id: Long, view: WebView?, request: WebResourceRequest?, timeCapture: EventTimeMetricCapture)

    /**
     * Called when a WebView has finished deciding whether to override the URL being loaded.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView involved in the event.
     * @param request The details of the URL being loaded.
     * @param override Whether the URL loading was overridden.
     * @param timeCapture The timestamp for time metric.
     */
    fun shouldOverrideUrlLoadingEnded(id: Long, view: WebView?, request: WebResourceRequest?, override: Boolean, timeCapture: EventTimeMetricCapture)
}
