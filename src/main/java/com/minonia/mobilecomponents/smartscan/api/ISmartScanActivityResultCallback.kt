/*
 * Receives a legacy scan response together with the request code that started the scan.
 */
package com.minonia.mobilecomponents.smartscan.api

import com.minonia.mobilecomponents.smartscan.api.legacy.SmartScanResponse

interface ISmartScanActivityResultCallback {
    fun onSmartScanActivityResult(requestCode: Int, smartScanResponse: SmartScanResponse)
}
