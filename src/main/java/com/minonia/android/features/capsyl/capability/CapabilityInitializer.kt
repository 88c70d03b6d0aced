package com.minonia.android.features.capsyl.capability

/**
 * Interface for the class responsible for calling appropriate methods to read capabilities from a source.
 */
interface CapabilityInitializer {
    /**
     * Reads capabilities from their source; implementations choose which source methods to call.
     */
    fun initialize()
}
