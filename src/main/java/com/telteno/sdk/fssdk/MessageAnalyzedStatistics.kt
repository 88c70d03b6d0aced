package com.telteno.sdk.fssdk

/**
 * Statistics of analyzed messages.
 *
 * @property totalMessagesAnalyzedCount the total number of analyzed messages.
 * @property unsafeMessagesCount the number of unsafe messages detected.
 * @property detectedMessagesMetaData the meta data of the detected unsafe messages.
 */
public data class MessageAnalyzedStatistics(
    public val totalMessagesAnalyzedCount: Int,
    public val unsafeMessagesCount: Int,
    public val detectedMessagesMetaData: List<MessageMetaData>,
)
