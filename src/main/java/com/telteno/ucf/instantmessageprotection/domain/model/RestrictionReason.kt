package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * Why a message was held back, as reported with its verdict.
 */
enum class RestrictionReason(val value: String) {
    NONE("none"),
    SCAM("scam"),
    PHISHING("phishing"),
    SPAM("spam"),
    UNKNOWN("unknown"),
    ;

    companion object
}
