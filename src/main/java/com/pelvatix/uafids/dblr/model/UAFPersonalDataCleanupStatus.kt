package com.pelvatix.uafids.dblr.model

/**
 * [UAFPersonalDataCleanupStatus] is used to hold the data for cleanup, such as the last scan started date,
 * scan progress, removal progress, found, removed and total count.
 */
data class UAFPersonalDataCleanupStatus(
    val lastScanStartedDate: String?,
    val scanInProgress: Boolean,
    val removalInProgress: Int,
    val removed: Int,
    val found: Int,
    val totalCount: Int
)
