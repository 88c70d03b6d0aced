package com.telteno.ucf.instantmessageprotection.domain.verdict

/**
 * The verdict of the check of one message.
 */
enum class Status {
    SAFE,
    SUSPICIOUS,
    SCAM,
    UNKNOWN,
}
