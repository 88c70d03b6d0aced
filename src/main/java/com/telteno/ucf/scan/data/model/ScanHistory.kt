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

        /** When the scan finished; null for a scan that has not. */
        fun isFinished(): Date? = finishedAt

        /** The items of the first kind the scan covered: files. */
        fun primaryCount(): Int = files

        /** The items of the second kind the scan covered: apps. */
        fun secondaryCount(): Int = apps
    }

    override fun equals(other: Any?): Boolean = other is ScanHistory && other.items == items

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "ScanHistory(entries=$items)"
}
