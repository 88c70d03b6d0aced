package com.telteno.sdk.fssdk

/**
 * Unique identifier for a [SocialMediaMonitoringAlert]
 */
data class SocialMediaMonitoringAlertId(
    internal val value: String,
) : EphemeralIdentifier() {
    /**
     * @suppress
     */
    override val realID: String get() = value

    /**
     * Identity rests on value alone, so two ids wrapping the same string are equal and usable as
     * the same map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialMediaMonitoringAlertId) return false

        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    /**
     * The companion is built with an id over an empty string; real ids come from createInstance or
     * fromNotificationString.
     */
    companion object : EphemeralIdentifier.DeserializingCompanion<SocialMediaMonitoringAlertId>(
        SocialMediaMonitoringAlertId(""),
    ) {
        /**
         * @suppress
         */
        override fun createInstance(realID: String) = SocialMediaMonitoringAlertId(realID)

        /**
         * Create a new [SocialMediaMonitoringAlertId] from a string received in a push notification
         * @suppress
         */
        fun fromNotificationString(value: String) = SocialMediaMonitoringAlertId(value)
    }
}
