/*
 * Callback that receives only a legacy scan response, which carries its own request code.
 */
package com.minonia.mobilecomponents.smartscan.api

import com.minonia.mobilecomponents.smartscan.api.legacy.SmartScanResponse

interface ISmartScanCallback {
    fun onScannedResponse(smartScanResponse: SmartScanResponse)
}
