package com.telteno.sdk.fssdk

/**
 * A unique ID created for message inspections to identify them for the
 * [InstantMessageProtectionSdk.submitInstantMessageReputationFeedback] method.
 */
data class InspectionID internal constructor(
    internal val value: String,
) : EphemeralIdentifier() {
    override val realID: String get() = value

    /**
     * The empty-ID instance is passed only to the base companion; deserialized IDs come from
     * createInstance with the stored real ID.
     */
    companion object : EphemeralIdentifier.DeserializingCompanion<InspectionID>(InspectionID("")) {
        override fun createInstance(realID: String) = InspectionID(realID)
    }
}
