/*
 * Enumerates three scan availability states: online, metered and offline.
 */
package com.telteno.ucf.interfaces.m

/**
 * Scan availability
 */
enum class ScanAvailability {
    ONLINE_ABLE_TO_SCAN,
    METERED_NOT_ABLE_TO_SCAN,
    OFFLINE_NOT_ABLE_TO_SCAN
}
