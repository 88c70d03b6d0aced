/*
 * Runs the scanner's bitmap scan as a FlowUseCase, taking the Bitmap through the untyped parameter
 * and passing the dispatcher to the base class.
 */
package com.telteno.ucf.deepfakedetection.scan.source

import android.graphics.Bitmap
import com.telteno.ucf.pedestal.base.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.BitmapScanner as DeepfakeScanner

internal class BitmapScanSource(
    private val scanner: DeepfakeScanner,
    dispatcher: CoroutineDispatcher
) : FlowUseCase(dispatcher) {
    /**
     * The cast throws if params is null or not a Bitmap.
     */
    override fun execute(params: Any?) =
        scanner.scanBitmap(params as Bitmap)
}
