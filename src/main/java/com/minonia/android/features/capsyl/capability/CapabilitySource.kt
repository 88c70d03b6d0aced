package com.minonia.android.features.capsyl.capability

/**
 * Interface for a service that sources capabilities.
 */
interface CapabilitySource {
    fun initialize()
    /**
     * Returns the capability identifiers registered for the given class.
     */
    fun getCapabilityIdentifiers(className: Class<*>): List<String>
}
