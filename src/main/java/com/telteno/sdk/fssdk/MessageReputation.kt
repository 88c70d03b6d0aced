package com.telteno.sdk.fssdk

/**
 * Represents the reputation of a message.
 */
sealed class MessageReputation {
    /**
     * Unknown reputation.
     */
    data object Unknown : MessageReputation()

    /**
     * The message is unsafe.
     */
    data object Unsafe : MessageReputation()

    /**
     * The message is safe.
     */
    data object Safe : MessageReputation()
}
