package com.telteno.ucf.scan.data.model

import java.util.Date

/**
 * The finished scans, oldest first.
 */
class ScanHistory(private val items: List<Entry> = emptyList()) {

    fun entries(): List<Entry> = items

    /**
     * One finished scan: when it ended and what it covered.
     */
    data class Entry(
        private val finishedAt: Date,
        private val files: Int,
        private val apps: Int,
        private val threats: Int = 0,
    ) {
        fun date(): Date = finishedAt

        fun filesScanned(): Int = files

        fun appsScanned(): Int = apps

        fun threatsFound(): Int = threats
    }

    override fun equals(other: Any?): Boolean = other is ScanHistory && other.items == items

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "ScanHistory(entries=$items)"
}
