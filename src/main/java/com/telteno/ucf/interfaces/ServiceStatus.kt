/*
 * Service states, listed from not available up to active.
 */
package com.telteno.ucf.interfaces

enum class ServiceStatus {
    NOT_AVAILABLE,
    AVAILABLE,
    PROVISIONED,
    ENABLED,
    ACTIVE
}
