package com.telteno.ucf.interfaces

/**
 * State of a protection service, from least to most ready: not available to this user, available,
 * provisioned (licensed), enabled by the user, active (running).
 */
enum class ServiceState {
    NOT_AVAILABLE,
    AVAILABLE,
    PROVISIONED,
    ENABLED,
    ACTIVE
}
