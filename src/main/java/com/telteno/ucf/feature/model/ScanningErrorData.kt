package com.telteno.ucf.feature.model

import com.telteno.ucf.interfaces.scan.ScanError

/**
 * Error details reported for a scan.
 */
data class ScanningErrorData(
        val scanError: ScanError,
        val filePath: String?,
        val runFullScan: Boolean
)
