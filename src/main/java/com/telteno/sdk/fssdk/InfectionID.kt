/*
 * Wraps a string as an EphemeralIdentifier whose realID returns it; the companion's createInstance
 * builds one from a given string.
 */
package com.telteno.sdk.fssdk

public data class InfectionID(internal val value: String) : EphemeralIdentifier() {
    companion object :
        EphemeralIdentifier.DeserializingCompanion<InfectionID>(InfectionID("")) {
        override fun createInstance(realID: String): InfectionID = InfectionID(realID)
    }

    override val realID: String
        get() = value
}
