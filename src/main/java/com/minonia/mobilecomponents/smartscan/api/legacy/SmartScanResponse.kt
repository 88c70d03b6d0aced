/*
 * Older mutable scan result with separate status flags, an error text, a list of URIs and an
 * output format, each starting from a default.
 */
package com.minonia.mobilecomponents.smartscan.api.legacy

import android.net.Uri

class SmartScanResponse {
    var requestCode = -1
    var isOk = false
    var isError = false
    var isCancelled = false
    var duration: Long = 0
    var error: String? = "n/a"
    var count = 1
    var pages = 1
    var listUris: List<Uri> = ArrayList()
    var smartScanResponseType = SmartScanResponseType.NONE

    enum class SmartScanResponseType {
        NONE, JPG, PDF
    }
}
