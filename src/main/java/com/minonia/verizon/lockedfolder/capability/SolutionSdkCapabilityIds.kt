/*
 * Declares module-internal string constants naming the global navigation capability and its
 * back-action capability.
 */
package com.minonia.verizon.lockedfolder.capability

// Capability IDs
internal const val CAPABILITY_IDENTIFIER_GLOBAL_NAVIGATION = "GlobalNavigationCapabilityImpl"

internal const val CAPABILITY_IDENTIFIER_GLOBAL_NAVIGATION_BACK_ACTION =
    "GlobalNavigationBackActionCapability"
