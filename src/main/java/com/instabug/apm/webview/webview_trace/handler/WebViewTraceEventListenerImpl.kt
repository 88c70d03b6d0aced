/*
 * Turns WebView client and load callbacks into trace events and hands them to the repository under
 * the WebView trace id, with load-related events tagged by the milaTiaId this listener was built
 * with. Most callbacks that carry a WebView first try to record the view's size, once per trace,
 * if the view's dimensions are non-zero. Loading a URL also sanitizes the URL and asks the
 * main-thread executor to attach the JavaScript interface. A later page-finished callback
 * registers a web-vitals listener only if that attach succeeded and the repository wants vitals
 * for the trace.
 */
package com.instabug.apm.webview.webview_trace.handler

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.webview.vital.InstabugWebViewVitalJSInterface
import com.instabug.apm.webview.vital.InstabugWebVitalsEventListener
import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewLoadDataEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewLoadDataWithUrlEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewLoadUrlEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewOverrideUrlEndEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewPostUrlEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewSizeReadyEvent
import com.instabug.apm.webview.webview_trace.util.WebViewSizeEventResolver
import com.instabug.apm.webview.webview_trace.util.WebViewTraceUrlSanitizer
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.factory.ParameterizedFactory
import java.util.concurrent.Executor

@RequiresApi(Build.VERSION_CODES.O)
internal class WebViewTraceEventListenerImpl(
    private val milaTiaId: Long,
    private val repository: WebViewTraceRepository,
    private val sizeEventResolver: WebViewSizeEventResolver,
    private val javaScriptInterface: InstabugWebViewVitalJSInterface,
    private val vitalsListenerFactory: ParameterizedFactory<InstabugWebVitalsEventListener, Long>,
    private val webViewExecutor: Executor,
    private val mainThreadExecutor: Executor,
    private val urlSanitizer: WebViewTraceUrlSanitizer,
) : WebViewTraceEventListener {
    /**
     * Set from the result of the attach call, which runs later on the main-thread executor, so it
     * reads false until that posted task has run; only checkAndRegisterVitalsListener reads it.
     */
    private var javaScriptInterfaceAttached = false

    override fun onLoadUrl(
        id: Long,
        webView: WebView,
        url: String?,
        timeCapture: EventTimeMetricCapture,
    ) {
        handleOnLoadUrl(id, webView, url, timeCapture)
    }

    override fun onLoadUrl(
        id: Long,
        webView: WebView,
        url: String?,
        headers: Map<String?, String?>?,
        timeCapture: EventTimeMetricCapture,
    ) {
        // The headers are not used, so both overloads record the same load event.
        handleOnLoadUrl(id, webView, url, timeCapture)
    }

    override fun onLoadData(
        id: Long,
        webView: WebView,
        timeCapture: EventTimeMetricCapture,
    ) {
        repository.handleEvent(id, WebViewLoadDataEvent(milaTiaId, timeCapture))
    }

    override fun onLoadDataWithBaseUrl(
        id: Long,
        webView: WebView,
        timeCapture: EventTimeMetricCapture,
    ) {
        repository.handleEvent(id, WebViewLoadDataWithUrlEvent(milaTiaId, timeCapture))
    }

    override fun onPageFinished(
        id: Long,
        view: WebView?,
        url: String?,
        timeCapture: EventTimeMetricCapture,
    ) {
        // The size check runs before this event is recorded, so any size-ready event reaches the
        // repository first.
        view?.let { handleSizeEvent(it, id) }
        repository.handleEvent(id, WebViewEvent(7, timeCapture))
        // Runs after the event has been handed to the repository, so shouldCollectVitals is asked
        // with this page-finished event already recorded.
        checkAndRegisterVitalsListener(id, view)
    }

    override fun onPageStarted(
        id: Long,
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
        timeCapture: EventTimeMetricCapture,
    ) {
        view?.let { handleSizeEvent(it, id) }
        repository.handleEvent(id, WebViewEvent(6, timeCapture))
    }

    override fun onPostUrl(
        id: Long,
        webView: WebView,
        url: String?,
        postData: ByteArray?,
        timeCapture: EventTimeMetricCapture,
    ) {
        repository.handleEvent(id, WebViewPostUrlEvent(milaTiaId, timeCapture))
    }

    override fun onReceivedError(
        id: Long,
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
        timeCapture: EventTimeMetricCapture,
    ) {
        view?.let { handleSizeEvent(it, id) }
        repository.handleEvent(id, WebViewEvent(8, timeCapture))
    }

    override fun onReceivedHttpError(
        id: Long,
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
        timeCapture: EventTimeMetricCapture,
    ) {
        view?.let { handleSizeEvent(it, id) }
        repository.handleEvent(id, WebViewEvent(9, timeCapture))
    }

    override fun onMilaTiaEnded() {
        // The repository call is posted to the WebView executor instead of running on the calling
        // thread.
        webViewExecutor.execute {
            repository.onMilaTiaEnded(milaTiaId)
        }
    }

    override fun shouldOverrideUrlLoadingEnded(
        id: Long,
        view: WebView?,
        request: WebResourceRequest?,
        override: Boolean,
        timeCapture: EventTimeMetricCapture,
    ) {
        val event = WebViewOverrideUrlEndEvent(
            override = override,
            hasGesture = request?.hasGesture() ?: false,
            timeCapture = timeCapture
        )
        repository.handleEvent(id, event)
    }

    override fun shouldOverrideUrlLoadingStarted(
        id: Long,
        view: WebView?,
        request: WebResourceRequest?,
        timeCapture: EventTimeMetricCapture,
    ) {
        view?.let { handleSizeEvent(it, id) }
        repository.handleEvent(id, WebViewEvent(4, timeCapture))
    }

    private fun handleOnLoadUrl(id: Long, webView: WebView, url: String?, timeCapture: EventTimeMetricCapture) {
        // The URL goes through the sanitizer before it is stored in the event, and the event is
        // recorded before the size check and the interface attach.
        repository.handleEvent(id, WebViewLoadUrlEvent(
            milaTiaId = milaTiaId,
            timeCapture = timeCapture,
            url = urlSanitizer.invoke(url),
        ))
        handleSizeEvent(webView, id)
        // Attaching is only queued here, so vitals registration in onPageFinished depends on this
        // task having finished first.
        attachJavaScriptInterface(webView)
    }

    private fun handleSizeEvent(webView: WebView, id: Long) {
        // An exception from the repository, the resolver or the view dimensions is reported as a
        // non-fatal instead of leaving the WebView callback.
        runCatching {
            // A size is recorded only while the repository reports none for this trace and the
            // view has been laid out. For example, a 1080x0 view produces nothing, and a later
            // callback tries again.
            if (repositoryWebViewSizeIsMissing(id) && webViewSizeIsReady(webView)) {
                val isFullScreen = resolveWebViewSize(webView)
                // A null from the resolver records nothing, which leaves the size unresolved for
                // later callbacks.
                if (isFullScreen != null) {
                    val event = mapToEvent(isFullScreen)
                    repository.handleEvent(id, event)
                }
            }
        }.onFailure {
            IBGDiagnostics.reportNonFatal(it, "Error while resolving WebViewSize")
        }
    }

    private fun repositoryWebViewSizeIsMissing(id: Long): Boolean {
        return !repository.isWebViewSizeResolved(id)
    }

    private fun checkAndRegisterVitalsListener(webViewTraceId: Long, webView: WebView?) {
        // Without a view there is nothing to register the listener on.
        webView ?: return
        if (repository.shouldCollectVitals(webViewTraceId) && javaScriptInterfaceAttached) {
            val listener = vitalsListenerFactory.create(webViewTraceId)
            registerVitalsListener(webView, listener)
        }
    }

    private fun registerVitalsListener(view: WebView, listener: InstabugWebVitalsEventListener) {
        // listenToWebVitals is always called through the main-thread executor.
        mainThreadExecutor.execute {
            javaScriptInterface.listenToWebVitals(view, listener)
        }
    }

    private fun attachJavaScriptInterface(webView: WebView) {
        mainThreadExecutor.execute {
            javaScriptInterfaceAttached = javaScriptInterface.attach(webView)
        }
    }

    private fun resolveWebViewSize(webView: WebView): Boolean? {
        return sizeEventResolver.isFullScreen(webView.width, webView.height)
    }

    private fun mapToEvent(isFullScreen: Boolean): WebViewSizeReadyEvent {
        return WebViewSizeReadyEvent(isFullScreen = isFullScreen)
    }

    private fun webViewSizeIsReady(webView: WebView): Boolean {
        // Both dimensions must be non-zero. Zero in either means the view is not sized yet.
        return webView.width != 0 && webView.height != 0
    }
}
