package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * How safe a checked message is.
 */
enum class SafetyLevel {
    Safe,
    Unsafe,
    Unknown,
    ;

    companion object
}
