package com.android.mcafee.activation.entitlement

/**
 * Syncs the entitled features; the outcome is published as an event.
 */
interface EntitlementManager {
    fun syncEntitlement()
}
