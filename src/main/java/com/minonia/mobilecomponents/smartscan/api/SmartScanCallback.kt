/*
 * Receives the non-legacy scan response, the type SmartScanSdkManager reports through.
 */
package com.minonia.mobilecomponents.smartscan.api

interface SmartScanCallback {
    fun onScannedResponse(smartScanResponse: SmartScanResponse)
}
