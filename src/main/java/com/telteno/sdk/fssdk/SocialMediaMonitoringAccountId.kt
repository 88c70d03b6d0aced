/*
 * Wraps an account id string as an EphemeralIdentifier whose realID is exactly that string.
 */
package com.telteno.sdk.fssdk

data class SocialMediaMonitoringAccountId(
    internal val value: String,
) : EphemeralIdentifier() {
    internal override val realID: String
        get() = value

    companion object: DeserializingCompanion<SocialMediaMonitoringAccountId>(
        SocialMediaMonitoringAccountId("")
    ) {
        /**
         * Inverse of realID: the given string becomes value, so createInstance(id.realID) equals
         * id.
         */
        override fun createInstance(realID: String): SocialMediaMonitoringAccountId {
            return SocialMediaMonitoringAccountId(realID)
        }
    }
}
