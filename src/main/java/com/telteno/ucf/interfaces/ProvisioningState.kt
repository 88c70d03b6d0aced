package com.telteno.ucf.interfaces

/**
 * How far the SDK is provisioned. Declaration order is the ordinal order, so a state compares
 * greater than the states before it.
 */
enum class ProvisioningState {
    NOT_PROVISIONED,
    PROVISIONED,
}
