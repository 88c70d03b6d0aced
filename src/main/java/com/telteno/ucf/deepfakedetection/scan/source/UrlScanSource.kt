/*
 * Runs the scanner's URL scan as a FlowUseCase, taking a java.net.URL through the untyped
 * parameter.
 */
package com.telteno.ucf.deepfakedetection.scan.source

import java.net.URL
import com.telteno.ucf.pedestal.base.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.BitmapScanner as DeepfakeScanner

internal class UrlScanSource(
    private val scanner: DeepfakeScanner,
    dispatcher: CoroutineDispatcher
) : FlowUseCase(dispatcher) {
    /**
     * The cast throws if params is null or not a URL.
     */
    override fun execute(params: Any?) =
        scanner.scanUrl(params as URL)
}
