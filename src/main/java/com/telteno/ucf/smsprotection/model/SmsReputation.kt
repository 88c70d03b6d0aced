package com.telteno.ucf.smsprotection.model

/**
 * Reputation of a checked SMS.
 */
sealed class SmsReputation(val value: String) {
    object Safe : SmsReputation("safe")
    object Unsafe : SmsReputation("unsafe")
    object Unknown : SmsReputation("unknown")

    override fun toString(): String = value

    companion object {
        /** The reputation for a back-end verdict string; any other string is [Unknown]. */
        fun from(value: String?): SmsReputation = when (value) {
            Safe.value -> Safe
            Unsafe.value -> Unsafe
            else -> Unknown
        }
    }
}
