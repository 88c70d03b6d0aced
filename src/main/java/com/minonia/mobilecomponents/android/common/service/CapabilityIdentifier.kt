package com.minonia.mobilecomponents.android.common.service

/**
 * Value object that allows to identify uniquely a capability.
 */
data class CapabilityIdentifier(val rawValue: String)
