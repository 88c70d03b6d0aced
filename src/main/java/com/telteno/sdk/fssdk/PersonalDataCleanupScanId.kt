/*
 * Wraps a raw scan ID string as a typed ephemeral identifier that its companion can deserialize.
 */
package com.telteno.sdk.fssdk

/**
 *  Unique identifier for a personal data cleanup scan
 * */
data class PersonalDataCleanupScanId internal constructor(internal val value: String): EphemeralIdentifier() {
    override val realID: String get() = value

    companion object: DeserializingCompanion<PersonalDataCleanupScanId>(PersonalDataCleanupScanId("")) {
        /**
         * Builds an instance holding the raw string unchanged, which realID then returns as is.
         */
        override fun createInstance(realID: String): PersonalDataCleanupScanId = PersonalDataCleanupScanId(realID)
    }
}
