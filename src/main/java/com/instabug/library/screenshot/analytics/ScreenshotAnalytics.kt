/*
 * Holds screenshot capture and drop counters plus a per-error-code count, each held in an
 * AtomicInteger. Codes arrive through onScreenshotCaptureError, while adjustErrorCodes merges
 * counts kept elsewhere; copy returns a snapshot whose counters are independent of this instance.
 */
package com.instabug.library.screenshot.analytics

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.screenshot.analytics.ibgthrowables.DefaultThrowable
import java.util.concurrent.atomic.AtomicInteger

internal class ScreenshotAnalytics(
        private val _screenShotCaptureCount: AtomicInteger = AtomicInteger(),

        private val _screenShotDroppedCount: AtomicInteger = AtomicInteger(),

        private val _capturedErrorCodes: MutableMap<String, AtomicInteger> = mutableMapOf()
) {

    /**
     * This method will adjust the product errors in the feature errors map
     */
    fun adjustErrorCodes(productsErrorCodes: Map<String, AtomicInteger>) {
        // Matching codes are replaced, not summed, and the given AtomicIntegers are shared:
        // "583"->2 here and "583"->1 in the input leaves 1.
        _capturedErrorCodes.putAll(productsErrorCodes)
    }

    /**
     * Creating a deep copy of [ScreenshotAnalytics] by creating a new copy `capturedErrorCodes`
     */
    fun copy() = ScreenshotAnalytics(
            AtomicInteger(_screenShotCaptureCount.get()),
            AtomicInteger(_screenShotDroppedCount.get()),
            _capturedErrorCodes.mapValues { AtomicInteger(it.value.get()) }.toMutableMap()
    )

    /**
     * The live map is returned, typed as read-only, so later increments show through it.
     */
    fun getCapturedErrorCodes(): Map<String, AtomicInteger> = _capturedErrorCodes

    fun getScreenShotCaptureCount() = _screenShotCaptureCount.get()

    fun getScreenShotDroppedCount() = _screenShotDroppedCount.get()

    fun onScreenShotDropped() {
        _screenShotDroppedCount.incrementAndGet()
    }

    fun onScreenShotSuccessfullyCaptured() {
        _screenShotCaptureCount.incrementAndGet()
    }

    fun onScreenshotCaptureError(error: AnalyticsEvent.ErrorEvent) {

        // Unknown exceptions are also reported as a non-fatal, using a placeholder throwable when
        // the event carries none.
        if (error.errorCode == ScreenshotsErrorCodes.UNKNOWN_EXCEPTION) {
            val report = error.throwable
                    ?: DefaultThrowable("An error happened due to unknown exception")
            IBGDiagnostics.reportNonFatal(report, "Unknown exception happened", 0)
        }

        // A new code starts at 0 and is incremented just below, so its first occurrence counts as
        // 1.
        if (!_capturedErrorCodes.containsKey(error.errorCode)) {
            _capturedErrorCodes[error.errorCode] = AtomicInteger()
        }

        _capturedErrorCodes[error.errorCode]?.incrementAndGet()
    }
}
