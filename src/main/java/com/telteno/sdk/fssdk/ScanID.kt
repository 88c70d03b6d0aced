/*
 * Wraps a string ID, exposed outside the module only through realID; the companion rebuilds
 * instances from a raw string.
 */
package com.telteno.sdk.fssdk

data class ScanID(internal val value: String) : EphemeralIdentifier() {
    companion object : EphemeralIdentifier.DeserializingCompanion<ScanID>(ScanID("")) {
        override fun createInstance(realID: String): ScanID {
            return ScanID(realID)
        }
    }

    override val realID: String
        get() = value
}
