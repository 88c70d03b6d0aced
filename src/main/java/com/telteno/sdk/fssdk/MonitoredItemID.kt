/*
 * Wraps an internal string identifier, exposed through realID and rebuilt from a string by its
 * companion.
 */
package com.telteno.sdk.fssdk

/**
 * Opaque identifier of a monitored item
 */
data class MonitoredItemID internal constructor(internal val value: String) : EphemeralIdentifier() {

    companion object : DeserializingCompanion<MonitoredItemID>(MonitoredItemID("")) {
        override fun createInstance(realID: String): MonitoredItemID {
            return MonitoredItemID(realID)
        }
    }

    /**
     * Returns the internal value unchanged.
     */
    override val realID: String
        get() = value
}
