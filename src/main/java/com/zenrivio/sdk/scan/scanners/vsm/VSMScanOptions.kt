/*
 * Holds the request option keys for VSM scans and parses scan type names without regard to case,
 * so "manualscan" yields ManualScan.
 */
package com.zenrivio.sdk.scan.scanners.vsm

object VSMScanOptions {

    enum class ScanTypes {
        AppScan,
        ManualScan,
        ScheduleScan;

        companion object {
            fun getScanType(scanTypeAsStr: String): ScanTypes {
                for (types in values()) {
                    if (scanTypeAsStr.equals(types.name, true)) {
                        return types
                    }
                }
                // Unmatched or empty input yields AppScan, never null.
                return AppScan
            }
        }
    }


    const val REQ_INCLUDE_FILE = "include_file"
    const val REQ_INCLUDE_APP = "include_app"

    const val REQ_INCLUDE_APP_DOWNLOAD_ONLY = "include_app_download_only"

    const val REQ_ENABLE_SCAN_FILE_FROM_TIME = "enable_scan_file_from_time"
    const val REQ_SCAN_TYPE = "scan_type"

}
