package com.telteno.ucf.smsprotection.model

/**
 * Verdict of a message check, with the string that the back end uses for it.
 */
sealed class Verdict(val value: String) {
    object Safe : Verdict("safe")
    object Unsafe : Verdict("unsafe")
    object Unrated : Verdict("unrated")

    override fun toString(): String = value

    companion object {
        /** The verdict for a back-end string; any other string is [Unrated]. */
        fun from(value: String?): Verdict = when (value) {
            Safe.value -> Safe
            Unsafe.value -> Unsafe
            else -> Unrated
        }
    }
}
