package com.zenrivio.sdk.scan

/**
 * The state of a device scan or of one of its scanners.
 */
enum class DeviceScanState {
    IDLE,
    PROGRESS,
    COMPLETED,
    CANCELLED,
    FAILED
}
