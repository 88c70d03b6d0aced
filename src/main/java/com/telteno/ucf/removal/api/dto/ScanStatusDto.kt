/*
 * Reads scan progress counters from JSON and converts them into the domain ScanStatus, parsing the
 * optional start timestamp.
 */
package com.telteno.ucf.removal.api.dto

import com.telteno.ucf.removal.model.ScanStatus
import com.google.gson.annotations.SerializedName

import java.time.Instant

internal data class ScanStatusDto(@SerializedName("lastScanStartedDate")
                            val lastScanStartedDate: String?,
                            @SerializedName("scanInProgress")
                            val scanInProgress: Boolean,
                            @SerializedName("removalInProgress")
                            val removalInProgress: Int,
                            @SerializedName("removed")
                            val removed: Int,
                            @SerializedName("found")
                            val found: Int
                        ) {

    fun toScanStatus(): ScanStatus {
        // If no scan has started, the value is null and stays null. Otherwise it must be an
        // ISO-8601 instant ending in Z, or parsing throws DateTimeParseException.
        val lastScanStarted = lastScanStartedDate?.let { Instant.parse(it) }
        // Arguments go in by position, so this order must match ScanStatus's constructor.
        return ScanStatus(
            lastScanStarted,
            scanInProgress,
            removalInProgress,
            removed,
            found
        )
    }
}
