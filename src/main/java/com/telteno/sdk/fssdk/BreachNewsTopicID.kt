/*
 * Wraps a raw breach news topic ID string, which realID returns unchanged, while the companion
 * builds new instances from raw strings.
 */
package com.telteno.sdk.fssdk

/**
 * Unique ID of a breach news topic.
 */
data class BreachNewsTopicID internal constructor(internal val value: String) : EphemeralIdentifier() {

    override val realID: String
        get() = value

    internal companion object : DeserializingCompanion<BreachNewsTopicID>(BreachNewsTopicID("")) {
        /**
         * Wraps the given string as is, with no validation or trimming.
         */
        override fun createInstance(realID: String): BreachNewsTopicID = BreachNewsTopicID(realID)
    }
}
