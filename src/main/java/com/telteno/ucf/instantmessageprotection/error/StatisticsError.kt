package com.telteno.ucf.instantmessageprotection.error

/** Why the message statistics could not be read. */
sealed class StatisticsError {
    class Unknown(private val message: String) : StatisticsError() {
        fun message(): String = message
        override fun toString(): String = "StatisticsError.Unknown(message=$message)"
    }
}
