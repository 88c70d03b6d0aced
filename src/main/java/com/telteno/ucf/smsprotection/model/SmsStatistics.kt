package com.telteno.ucf.smsprotection.model

import java.time.Instant

/**
 * Counts of the checked SMS and the unsafe messages that were kept.
 */
class SmsStatistics(
    private val analyzed: Int,
    private val unsafe: Int,
    private val entries: List<Entry>,
) {
    fun analyzedCount(): Int = analyzed

    fun unsafeCount(): Int = unsafe

    fun messages(): List<Entry> = entries

    /** One unsafe message that was kept. */
    class Entry(
        private val id: String,
        private val from: String?,
        private val receivedAt: Instant,
        private val text: String?,
    ) {
        fun inspectionId(): String = id
        fun sender(): String? = from
        fun timestamp(): Instant = receivedAt
        fun content(): String? = text
    }

    override fun toString(): String =
        "SmsStatistics(analyzed=$analyzed, unsafe=$unsafe, messages=${entries.size})"
}
