package com.instabug.apm.webview.vital

import android.annotation.SuppressLint
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.annotation.MainThread

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.util.DeviceStateProvider

/**
 * A JavaScript interface class designed to receive Web Core Vitals
 * metrics (CLS, FID, LCP) from JavaScript running inside a WebView.
 * It uses [JavascriptInterface] annotations to expose its methods.
 */
class InstabugWebViewVitalJSInterface : InstabugWebVitalsEventListener {

    /** The listener to notify of Web Core Vitals events. */
    private var listener: InstabugWebVitalsEventListener? = null

    /**
     * Injects the JavaScript interface into the given WebView instance.
     *
     * @param webView The WebView instance to inject the interface into.
     * @return `true` if the interface was successfully added, `false` otherwise.
     */
    @SuppressLint("NewApi")
    @MainThread
    fun attach(webView: WebView): Boolean = if (webView.settings.javaScriptEnabled && DeviceStateProvider.getOSVersion() >= Build.VERSION_CODES.O) {
        // The name "IBGVitals" must match the global object the injected script calls; renaming
        // one side alone breaks every callback.
        webView.addJavascriptInterface(this, "IBGVitals")
        true
    } else {
        false
    }

    /**
     * Loads JavaScript into the WebView to collect Web Core Vitals and sets
     * up the listener to receive the reported metrics.
     *
     * @param webView The WebView to load the JavaScript into.
     * @param listener The listener to be notified of Web Core Vitals events.
     */
    @SuppressLint("NewApi")
    @MainThread
    fun listenToWebVitals(webView: WebView, listener: InstabugWebVitalsEventListener) {
        // Same gate as attach, so the script is only evaluated when the interface can actually
        // have been added; otherwise its IBGVitals calls would fail in the page.
        if (webView.settings.javaScriptEnabled && DeviceStateProvider.getOSVersion() >= Build.VERSION_CODES.O) {
            // The listener is stored before the script runs, so values reported as soon as the
            // page loads the library are not dropped.
            this.listener = listener
            webView.evaluateJavascript(vitalsScript, null)
        }
    }

    /**
     * Called by JavaScript when a CLS (Cumulative Layout Shift) value is reported.
     *
     * @param value The CLS value reported by the web page.
     */
    @JavascriptInterface
    override fun onCls(value: Double) {
        // Values reported before listenToWebVitals sets a listener are discarded.
        listener?.onCls(value)
    }

    /**
     * Called by JavaScript when a FID (First Input Delay) value is reported.
     *
     * @param value The FID value reported by the web page.
     */
    @JavascriptInterface
    override fun onFid(value: Double) {
        listener?.onFid(value)
    }

    /**
     * Called by JavaScript when an LCP (Largest Contentful Paint) value is reported.
     *
     * @param value The LCP value reported by the web page.
     */
    @JavascriptInterface
    override fun onLCP(value: Double) {
        listener?.onLCP(value)
    }

    /**
     * Called by JavaScript to report errors encountered during script execution.
     *
     * @param message The error message reported by the script. This message will be logged as a non-fatal error.
     */
    @JavascriptInterface
    fun onError(message: String) {
        // The message comes straight from page script, so any text the page passes ends up in the
        // non-fatal report.
        IBGDiagnostics.reportNonFatalAndLog(Exception(message), message, "IBG-APM")
    }

    /**
     * The script adds a script tag that loads the library from the network, so vitals arrive only
     * if the page can reach that host. A load failure is reported through onError rather than
     * thrown. With reportAllChanges each metric may be reported many times, so listeners receive
     * every updated value, not one final figure.
     */
    companion object {
        /**
         * The JavaScript code that will be injected into the WebView to load and use
         * the web-vitals library to collect Web Core Vitals metrics.
         */
        private val vitalsScript = """
            |(function() {
            |
            |  var script = document.createElement('script');
            |  // pinned to version 4.0.0 for stability 
            |  script.src = 'https://unpkg.com/web-vitals@4.0.0/dist/web-vitals.iife.js';
            |
            |  script.onload = function() {
            |    // IMPORTANT: Check *again* after our script loads, in case it overwrote or failed.
            |    if (window.webVitals) { // Does the webVitals object exist?
            |
            |      // Check specifically for each function before calling it
            |      if (typeof window.webVitals.onCLS === 'function') {
            |        window.webVitals.onCLS(function(vital) { IBGVitals.onCls(vital.value); }, { reportAllChanges: true });
            |      } else {
            |        IBGVitals.onError('IBGVitals: webVitals.onCLS is not a function after script load.');
            |      }
            |
            |      if (typeof window.webVitals.onFID === 'function') {
            |        window.webVitals.onFID(function(vital) { IBGVitals.onFid(vital.value); }, { reportAllChanges: true });
            |      } else {
            |        IBGVitals.onError('IBGVitals: webVitals.onFID is not a function after script load.'); // Log the specific error
            |      }
            |
            |      if (typeof window.webVitals.onLCP === 'function') {
            |        window.webVitals.onLCP(function(vital) { IBGVitals.onLCP(vital.value); }, { reportAllChanges: true });
            |      } else {
            |        IBGVitals.onError('IBGVitals: webVitals.onLCP is not a function after script load.');
            |      }
            |
            |    } else {
            |      IBGVitals.onError('IBGVitals: window.webVitals object not found after script load.');
            |    }
            |  };
            |
            |  script.onerror = function() {
            |     // Handle case where the script *itself* fails to load (network error, etc)
            |     IBGVitals.onError('IBGVitals: Failed to load web-vitals script from unpkg.');
            |     
            |  };
            |
            |  document.head.appendChild(script);
            |})();
        """.trimMargin()
    }
}
