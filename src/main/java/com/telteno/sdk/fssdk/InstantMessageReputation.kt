package com.telteno.sdk.fssdk

/**
 * A reputation for a message.
 */
sealed class InstantMessageReputation private constructor() {
    /**
     * Message did not contain any threats.
     */
    data object Safe : InstantMessageReputation()

    /**
     * Message contains a threat of some kind.
     */
    data object Unsafe : InstantMessageReputation()

    /**
     * The reputation for this message is not known.
     */
    data object Unknown : InstantMessageReputation()
}
