/*
 * Turns a finished document scan into one nullable Uri handed to the response lambda, then tags
 * the outcome in analytics. Two overloads take the current and the legacy response shapes. Each
 * calls the lambda exactly once: with the document's Uri when the scan succeeded and its path is
 * non-empty, and with null otherwise. The start time read at construction is passed to analytics
 * only by the current-shape handler.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.smartscan

import android.net.Uri
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerTriggerType
import com.minonia.mobilecomponents.smartscan.api.ISmartScanCallback
import com.minonia.mobilecomponents.smartscan.api.SmartScanCallback
import com.minonia.mobilecomponents.smartscan.api.SmartScanError
import com.minonia.mobilecomponents.smartscan.api.SmartScanResponse
import com.minonia.mockable.java.lang.SystemUtils

class SmartScanResponseCallback constructor(
  private val log: Log,
  private val triggerType: DocumentScannerTriggerType,
  private val scannerAnalytics: DocumentScannerAnalytics,
  systemUtils: SystemUtils,
  private val response: (Uri?) -> Unit,
  ) : ISmartScanCallback, SmartScanCallback {

  /**
   * Read once when the callback is built, so analytics gets the creation time, not the time the
   * response arrived.
   */
  private val startTime: Long = systemUtils.currentTimeMillis()

  override fun onScannedResponse(smartScanResponse: SmartScanResponse) {
    log.d(LOG_TAG, "onScannedResponse with requestCode: ${smartScanResponse.REQUEST_CODE}")
    // Success needs both no error and a file URL; a response carrying a URL plus a CANCELED error
    // still goes to the else branch and yields null.
    if (smartScanResponse.ERROR == null && smartScanResponse.FILE_URL != null) {
      val capturedDocUri = smartScanResponse.FILE_URL
      log.d(LOG_TAG, "onScannedResponse capturedDocUri : $capturedDocUri")
      // The let block returns Unit, never null, so the run fallback below fires only when FILE_URL
      // reads null here.
      capturedDocUri?.let { uri ->
        if (uri.path.isNullOrEmpty()) {
          log.d(LOG_TAG, "onScannedResponse capturedDocUri.path was null or empty")
          response(null)
        } else {
          response(uri)
        }
      } ?: run {
        log.d(LOG_TAG, "onScannedResponse capturedDocUri.path was null or empty")
        response(null)
      }
    } else {
      (smartScanResponse.ERROR as? SmartScanError.ERROR)?.let { error ->
        log.e(LOG_TAG, "document scanning failed with error : $error")
      }

      (smartScanResponse.ERROR as? SmartScanError.CANCELED)?.let {
        log.d(LOG_TAG, "document scanning was cancelled")
      }
      // Reached for any error type and for a missing URL; ERROR and CANCELED only add a log line.
      response(null)
    }
    scannerAnalytics.tagDocumentScannerResponseStatusEvents(
      scanResponse = smartScanResponse,
      startTime = startTime,
      triggerType = triggerType
    )
  }

  override fun onScannedResponse(smartScanResponse: com.minonia.mobilecomponents.smartscan.api.legacy.SmartScanResponse) {
    // Only the first Uri is used, and an empty list counts as failure even when isOk is true.
    if (smartScanResponse.isOk && smartScanResponse.listUris.isNotEmpty()) {
      smartScanResponse.listUris.first().let { capturedDocUri ->
        log.d(LOG_TAG, "onScannedResponse capturedDocUri : $capturedDocUri")
        if (capturedDocUri.path.isNullOrEmpty()) {
          log.d(LOG_TAG, "onScannedResponse capturedDocUri.path was null or empty")
          response(null)
        } else {
          response(capturedDocUri)
        }
      }
    } else {
      if (smartScanResponse.isError) {
        smartScanResponse.error?.let { error ->
          log.e(LOG_TAG, "document scanning failed with error : $error")
        }
      }

      if (smartScanResponse.isCancelled) {
        log.d(LOG_TAG, "document scanning was cancelled")
      }
      response(null)
    }
    // The legacy path passes no start time.
    scannerAnalytics.tagDocumentScannerResponseStatusEvents(
      scanResponse = smartScanResponse,
      triggerType = triggerType
    )
  }

  companion object {
    val LOG_TAG: String = "SmartScanResponseCallback"
  }
}
