/*
 * Wraps a device UUID string as an EphemeralIdentifier whose realID is that string; the
 * companion's createInstance rebuilds an instance from a string.
 */
package com.telteno.sdk.fssdk

data class ActivatedDeviceID (internal val value: String): EphemeralIdentifier() {

    companion object: DeserializingCompanion<ActivatedDeviceID>(ActivatedDeviceID("")) {
        override fun createInstance(realID: String): ActivatedDeviceID {
            return ActivatedDeviceID(realID)
        }
    }

    override val realID: String
        get() = value
}
