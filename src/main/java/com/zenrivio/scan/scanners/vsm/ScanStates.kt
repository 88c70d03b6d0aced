package com.zenrivio.scan.scanners.vsm

/** Steps of a VSM sub-scan. */
enum class ScanStates {
    IDLE,
    QUERY_SCAN_STATE,
    STARTED,
    SCANNING,
    COMPLETED,
    CANCELLED
}
