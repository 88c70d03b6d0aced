package com.telteno.ucf.interfaces

/**
 * How far a feature is set up on this device, from not available to active. Declaration order is
 * the ordinal order, so compareTo and ordinal follow it.
 */
enum class FeatureStatus {
    NOT_AVAILABLE,
    AVAILABLE,
    PROVISIONED,
    ENABLED,
    ACTIVE
}
