/*
 * Snapshot of cleanup progress: when the last scan began, whether one is running, and record
 * counts.
 */
package com.telteno.sdk.fssdk

import java.time.Instant

data class PersonalDataCleanupStatus(
    val lastScanStartedDate: Instant?,
    val scanInProgress: Boolean,
    val removalInProgress: Int,
    val removed: Int,
    val found: Int,
    val totalCount: Int
)
