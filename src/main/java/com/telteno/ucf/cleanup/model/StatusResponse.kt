package com.telteno.ucf.cleanup.model

import java.time.Instant

/** Status of the personal data cleanup scans: the last scan and the record counts. */
data class StatusResponse(
    val lastScanStartedDate: Instant?,
    val scanInProgress: Boolean,
    val removalInProgress: Int,
    val removed: Int,
    val found: Int,
    val totalCount: Int,
)

/** The status of the cleanup scans under the name the cleanup feature's flows use. */
typealias CleanupStatus = StatusResponse
