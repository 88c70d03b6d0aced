package com.telteno.ucf.instantmessageprotection.api.model

/**
 * Instant message statistics.
 * @property totalScannedMessages The total number of scanned messages.
 * @property totalScamMessages The total number of scam messages.
 * @property totalScamMessagesByProvider The number of scam messages by
 *     messaging provider.
 */
public data class InstantMessageStatistics(
    val totalScannedMessages: Int,
    val totalScamMessages: Int,
    val totalScamMessagesByProvider: Map<InstantMessageProviderType, Int>,
)
