package com.zenrivio.vsm.ui.scan.oss

/**
 * The steps of a scheduled scan: DAT update first, then the scan itself.
 */
enum class ScheduleScanState {
    IDLE,
    INITIALIZING,
    UPDATING_DAT,
    UPDATE_COMPLETED,
    SCAN_STARTED,
    SCANNING,
    SCAN_COMPLETED,
    CANCELLED,
    FAILED
}
