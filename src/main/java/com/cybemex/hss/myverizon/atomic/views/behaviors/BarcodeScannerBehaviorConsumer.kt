/*
 * Callbacks a barcode-scanning consumer receives for camera permission results, initialization
 * failure and page hiding.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

internal interface BarcodeScannerBehaviorConsumer : BehaviorConsumer {

    fun onCameraPermissionGranted(onCameraLaunched: OnCameraLaunched)
    fun onDeniedCameraPermssions()

    fun onFailedToInitialize()
    fun onPageHidden()
}
