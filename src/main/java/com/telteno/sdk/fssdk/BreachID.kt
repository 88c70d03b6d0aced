/*
 * Wraps a breach's identifier string, which realID returns unchanged.
 */
package com.telteno.sdk.fssdk

data class BreachID(
    internal val value: String
): EphemeralIdentifier() {

    override val realID: String
        get() = value

    /**
     * Both factories wrap the string unchanged, so equal inputs give equal IDs.
     */
    companion object: EphemeralIdentifier.DeserializingCompanion<BreachID>(BreachID(value = "")) {
        override fun createInstance(realID: String): BreachID {
            return BreachID(value = realID)
        }
        fun fromNotificationString(value: String): BreachID {
            return BreachID(value = value)
        }
    }

}
