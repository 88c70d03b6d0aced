package com.telteno.sdk.fssdk

/**
 * An object that holds data of overall statistics of instant messages.
 *
 * @property totalMessages the total amount of scanned messages.
 * @property totalScamMessages the total amount of unsafe messages.
 * @property scamMessagesByProvider the total amount of unsafe messages split by provider.
 */
data class InstantMessageStatistics(
    val totalMessages: Int,
    val totalScamMessages: Int,
    val scamMessagesByProvider: Map<InstantMessageProviderType, Int>,
)
