/*
 * Receives Site Advisor events: accessibility status changes, checked URLs, errors, successful
 * connection and open-anyway timeouts.
 */
package com.zenrivio.sdk.sa.core

import com.zenrivio.stp.exception.Error

interface SACallback {
  fun onAccessibilityServiceStatusChanged(status: Boolean?)
  fun onUrlChecked(url: String?, risk: Int?, queryResultType: Int?, inAppBrowser: Boolean?, packageName: String?)
  fun onError(error: Error)
  fun onConnected()
  fun onOpenAnywayTimeout(url: String?)
}
