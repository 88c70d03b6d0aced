package com.telteno.ucf.feature.domain

// Which scan statistics to include.
enum class StatsMode {
    /**
     * FULL_STATS includes both counts, unlike the two modes below.
     */
    FULL_STATS,
    APPS_SCANNED_ONLY,
    FILES_SCANNED_ONLY,
}
