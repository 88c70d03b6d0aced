/*
 * Mutable scan outcome; SmartScanSdkManager leaves ERROR null only on success, when FILE_URL and
 * PAGES describe the document.
 */
package com.minonia.mobilecomponents.smartscan.api

import android.net.Uri

class SmartScanResponse {
    var REQUEST_CODE = -1
    var ERROR: SmartScanError? = null
    var PAGES = 1
    var FILE_URL: Uri? = null
}
