package com.instabug.apm.webview.webview_trace.util

import android.util.DisplayMetrics
import com.instabug.apm.di.Provider
import com.instabug.apm.util.rectangleDiagonalPercentage
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurationProvider
import com.instabug.library.diagnostics.IBGDiagnostics

/**
 * Classifies a WebView's viewport relative to the screen (fullscreen / partial / unknown) by
 * comparing the viewport's diagonal with the screen's diagonal.
 */
internal class WebViewSizeEventResolver(
    private val screenDisplayMetricProvider: Provider<DisplayMetrics>,
    private val configurations: WebViewTraceConfigurationProvider,
) {

    /**
     * @return `true` if the viewport is a fullscreen viewport for this device, `false` if it is a
     * partial viewport, or `null` when the computation fails.
     */
    fun isFullScreen(widthPx: Int, heightPx: Int): Boolean? {
        // The comparison is strict, so a viewport whose diagonal percentage equals the configured
        // threshold counts as partial, not fullscreen.
        return try {
            rectangleDiagonalPercentage(
                widthPx.toDouble(),
                heightPx.toDouble(),
                screenDisplayMetricProvider(),
            ) > configurations.partialViewPercentage
        } catch (ex: Exception) {
            // Any failure, including from the metrics provider or the configuration read, is
            // reported and mapped to null so callers can treat the size as unknown instead of
            // crashing.
            IBGDiagnostics.reportNonFatal(ex, "failed to resolve WebView size category")
            null
        }
    }
}
