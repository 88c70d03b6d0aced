package com.zenrivio.sdk.sa.core

/**
 * This class contains the summary of data for a day
 */
data class SADailySummaryData(
    val totalVisitedUrlsCount: Int,
    val userVisitedMaliciousUrl: Set<String>,
    val userVisitedSafeUrl: Set<String>
)
