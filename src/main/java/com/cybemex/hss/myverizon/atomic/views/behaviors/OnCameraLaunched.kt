package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode

interface OnCameraLaunched {
    /**
     * Receives every barcode detected in a frame, the current candidate value, and the image
     * bounds, so the scanner view can report back through scanListner.
     */
    fun openBarcodeScanning(
        scannedString: List<Barcode>,
        currentlyScannedString: String?,
        imageSize: Rect,
        scanListner: BarcodeScannerListner
    )
    /**
     * Code may be null when no value was read.
     */
    fun sendBarcodeOnSuccess(code: String?)

    /**
     * The barcode formats (ML Kit Barcode.FORMAT_* constants) the scanner should look for.
     */
    fun getBarcodeFilters(): List<Int>
}
