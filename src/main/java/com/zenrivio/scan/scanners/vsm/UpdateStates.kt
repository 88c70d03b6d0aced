package com.zenrivio.scan.scanners.vsm

/** Steps of a VSM DAT (signature) update sub-scan. */
enum class UpdateStates {
    IDLE,
    QUERY_SCAN_STATE,
    STARTED,
    UPDATING,
    COMPLETED,
    CANCELLED,
    FAILED
}
