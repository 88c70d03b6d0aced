/*
 * Handles a scan activity result by writing one debug log line with the request code. The response
 * object is accepted but never read.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.smartscan

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.smartscan.api.ISmartScanActivityResultCallback
import com.minonia.mobilecomponents.smartscan.api.legacy.SmartScanResponse

class SmartScanActivityResultCallback(private val log: Log) : ISmartScanActivityResultCallback {

  override fun onSmartScanActivityResult(
    requestCode: Int,
    smartScanResponse: SmartScanResponse
  ) {
    log.d(LOG_TAG, "onSmartScanActivityResult with requestCode: $requestCode")
  }

  companion object {
    val LOG_TAG: String = "SmartScanActivityResultCallback"
  }
}
