package com.instabug.apm.webview.dispatch

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.instabug.apm.model.EventTimeMetricCapture
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor
import kotlin.jvm.JvmStatic

/**
 * A dispatcher for WebView events, allowing the registration of [WebViewEventListener] listeners
 * and the dispatching of WebView events to those listeners.
 */
object WebViewEventDispatcher {

    /**
     * Lazy-initialized Executor for executing WebView event dispatching tasks.
     */
    private val executor: Executor by lazy { executorInitializer() }
    // Weakly-keyed set so registered listeners can still be garbage collected
    private val listeners =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<WebViewEventListener, Boolean>()))

    /**
     * Adds a [WebViewEventListener] to the dispatcher.
     *
     * @param listener The [WebViewEventListener] to be added.
     */
    @JvmStatic
    fun addListener(listener: WebViewEventListener) {
        // Adding a listener already present is a no-op because the backing map is keyed by
        // identity of equals and hashCode. The set holds listeners weakly, so a caller must keep
        // its own strong reference or the listener can vanish without ever being removed.
        listeners += listener
    }

    /**
     * Removes a [WebViewEventListener] from the dispatcher.
     *
     * @param listener The [WebViewEventListener] to be removed.
     */
    @JvmStatic
    fun removeListener(listener: WebViewEventListener) {
        // Removing a listener that was never added, or was already collected, does nothing.
        listeners -= listener
    }

    /**
     * Adds a [WebViewEventListener] to the dispatcher.
     *
     * @param listener The [WebViewEventListener] to be added.
     */
    infix operator fun plusAssign(listener: WebViewEventListener) {
        // Enables `WebViewEventDispatcher += listener` from Kotlin with the same duplicate and
        // weak-reference rules as addListener.
        addListener(listener)
    }

    /**
     * Removes a [WebViewEventListener] from the dispatcher.
     *
     * @param listener The [WebViewEventListener] to be removed.
     */
    infix operator fun minusAssign(listener: WebViewEventListener) {
        // Enables `WebViewEventDispatcher -= listener` from Kotlin.
        removeListener(listener)
    }

    /**
     * Dispatches an onLoadUrl event to all registered listeners.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     * @param url The URL to load in the WebView.
     */
    @JvmStatic
    fun onLoadUrl(id: Long, webView: WebView, url: String?) {
        // The time is captured on the calling thread before handing off, so the recorded moment is
        // when the WebView call happened, not when the executor got round to running the task.
        // Moving this inside the lambda would add queueing delay to every metric.
        val timeCapture = EventTimeMetricCapture()
        // Dispatch is asynchronous: this returns before any listener runs, and the WebView and
        // arguments are held by the task until it executes. One capture instance is shared by
        // every listener of this event.
        executor.execute {
            // Iterating a synchronized set still needs the set's own lock held by hand; without it
            // a concurrent add or remove can throw ConcurrentModificationException. Holding it
            // also means listeners run while the lock is held, so a listener that adds or removes
            // listeners from another thread and waits on that thread would deadlock.
            synchronized(listeners) {
                listeners.forEach { it.onLoadUrl(id, webView, url, timeCapture) }
            }
        }
    }

    /**
     * Dispatches an onLoadUrl event with additional HTTP headers to all registered listeners.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     * @param url The URL to load in the WebView.
     * @param headers The additional HTTP headers.
     */
    @JvmStatic
    fun onLoadUrl(id: Long, webView: WebView, url: String?, headers: Map<String, String>?) {
        // Captured before the hand-off for the same reason as the plain onLoadUrl; headers are
        // passed by reference, so a caller mutating the map afterwards may be seen by listeners.
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.onLoadUrl(id, webView, url, headers, timeCapture) }
            }
        }
    }

    /**
     * Dispatches an onLoadData event to all registered listeners.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     */
    @JvmStatic
    fun onLoadData(id: Long, webView: WebView) {
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.onLoadData(id, webView, timeCapture) }
            }
        }
    }

    /**
     * Dispatches an onLoadDataWithBaseUrl event to all registered listeners.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     */
    @JvmStatic
    fun onLoadDataWithBaseUrl(id: Long, webView: WebView) {
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.onLoadDataWithBaseUrl(id, webView, timeCapture) }
            }
        }
    }

    /**
     * Dispatches an onPageFinished event to all registered listeners.
     * This method notifies registered listeners that a page load has finished, including details about
     * the WebView, URL, and the timing of this event.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView involved in the event.
     * @param url The URL of the loaded page.
     */
    @JvmStatic
    fun onPageFinished(id: Long, view: WebView?, url: String?) {
        // Here the WebView may be null, unlike the load methods, and listeners receive it
        // unchanged.
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.onPageFinished(id, view, url, timeCapture) }
            }
        }
    }

    /**
     * Dispatches an onPageStarted event to all registered listeners.
     * This method notifies registered listeners that a page load has started, including details about
     * the WebView, URL, favicon, and the timing of this event.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView involved in the event.
     * @param url The URL of the loading page.
     * @param favicon The favicon of the loading page, if available.
     */
    @JvmStatic
    fun onPageStarted(id: Long, view: WebView?, url: String?, favicon: Bitmap?) {
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.onPageStarted(id, view, url, favicon, timeCapture) }
            }
        }
    }

    /**
     * Dispatches an onPostUrl event to all registered listeners.
     * This method notifies registered listeners that a POST request is being made to a URL with post data,
     * including details about the WebView, URL, post data, and the timing of this event.
     *
     * @param id The ID associated with the WebView.
     * @param webView The WebView involved in the event.
     * @param url The URL to which the POST request is made.
     * @param postData The post data to be sent in the request body.
     */
    @JvmStatic
    fun onPostUrl(id: Long, webView: WebView, url: String?, postData: ByteArray?) {
        // The post data array is handed to listeners as is, after this method has returned.
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.onPostUrl(id, webView, url, postData, timeCapture) }
            }
        }
    }

    /**
     * Dispatches an onReceivedError event to all registered listeners.
     * This method notifies registered listeners that an error has occurred during a page load,
     * including details about the WebView, request, error, and the timing of this event.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView involved in the event.
     * @param request The details of the request that resulted in an error.
     * @param error The error that occurred during the load.
     */
    @JvmStatic
    fun onReceivedError(id: Long, view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // The error and request may be null; listeners get whatever the WebView client passed.
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.onReceivedError(id, view, request, error, timeCapture) }
            }
        }
    }

    /**
     * Dispatches an onReceivedHttpError event to all registered listeners.
     * This method notifies registered listeners that an HTTP error has occurred during a page load,
     * including details about the WebView, request, HTTP error response, and the timing of this event.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView involved in the event.
     * @param request The details of the request that resulted in an HTTP error.
     * @param errorResponse The HTTP error response.
     */
    @JvmStatic
    fun onReceivedHttpError(id: Long, view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.onReceivedHttpError(id, view, request, errorResponse, timeCapture) }
            }
        }
    }

    /**
     * Dispatches a shouldOverrideUrlLoadingStarted event to all registered listeners.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView involved in the event.
     * @param request The details of the request.
     */
    @JvmStatic
    fun shouldOverrideUrlLoadingStarted(id: Long, view: WebView?, request: WebResourceRequest?) {
        // Started and ended events use separate captures taken at each call, so a listener can
        // pair them by id to measure the decision time, in the order the single executor delivers
        // them if it runs tasks in order.
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.shouldOverrideUrlLoadingStarted(id, view, request, timeCapture) }
            }
        }
    }

    /**
     * Dispatches a shouldOverrideUrlLoadingEnded event to all registered listeners.
     *
     * @param id The ID associated with the WebView.
     * @param view The WebView involved in the event.
     * @param request The details of the request.
     * @param override Whether the URL loading was overridden.
     */
    @JvmStatic
    fun shouldOverrideUrlLoadingEnded(id: Long, view: WebView?, request: WebResourceRequest?, override: Boolean) {
        // The override flag is forwarded as the caller reported it.
        val timeCapture = EventTimeMetricCapture()
        executor.execute {
            synchronized(listeners) {
                listeners.forEach { it.shouldOverrideUrlLoadingEnded(id, view, request, override, timeCapture) }
            }
        }
    }
}
