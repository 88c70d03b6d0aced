package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * Whether the conversation service can be used right now.
 */
enum class ServiceStatus {
    AVAILABLE,
    UNAVAILABLE,
    NOT_SUPPORTED,
}
