/*
 * Holds the item flags and scan type of one scan request as an immutable value with generated
 * equality and copy.
 */
package com.zenrivio.scan.scanners.vsm

import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions

data class ScanRequest(
    val includeFile: Boolean,
    val includeApp: Boolean,
    val includeDownloadedOnly: Boolean,
    val scanType: VSMScanOptions.ScanTypes,
    val enableLastFileScanTime: Boolean
)
