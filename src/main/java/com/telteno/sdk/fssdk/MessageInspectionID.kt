/*
 * Wraps an identifier string and exposes it unchanged as the realID of an EphemeralIdentifier.
 */
package com.telteno.sdk.fssdk

data class MessageInspectionID
internal constructor(internal val value: String) : EphemeralIdentifier() {

    override val realID: String get() = value

    companion object : DeserializingCompanion<MessageInspectionID>(MessageInspectionID("")) {
        /**
         * Builds an instance around the given raw ID string.
         */
        override fun createInstance(realID: String) = MessageInspectionID(realID)
    }
}
