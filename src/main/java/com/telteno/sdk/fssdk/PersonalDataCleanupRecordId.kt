/*
 * Wraps a record's raw string ID as an ephemeral identifier whose realID returns it unchanged,
 * while the companion builds instances from strings for deserialization and notifications.
 */
package com.telteno.sdk.fssdk

data class PersonalDataCleanupRecordId internal constructor(internal val value: String) :
    EphemeralIdentifier() {
    override val realID: String
        get() = value

    companion object : EphemeralIdentifier.DeserializingCompanion<PersonalDataCleanupRecordId>(
        PersonalDataCleanupRecordId("")
    ) {
        override fun createInstance(realID: String): PersonalDataCleanupRecordId {
            return PersonalDataCleanupRecordId(realID)
        }

        /**
         * Uses the notification string as the ID without parsing or validation, so the result
         * matches createInstance.
         */
        fun fromNotificationString(value: String): PersonalDataCleanupRecordId {
            val id = value
            return PersonalDataCleanupRecordId(id)
        }
    }
}
