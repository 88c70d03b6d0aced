package com.telteno.ucf.cleanup.domain

import java.time.Instant

/** State of the last scan of data brokers, and how many records it found and removed. */
data class ScanStatus(
    val scanId: String?,
    val state: State,
    val lastScanAt: Instant?,
    val found: Int,
    val removalPending: Int,
    val removed: Int
) {
    enum class State { NOT_STARTED, IN_PROGRESS, COMPLETED, FAILED }
}
