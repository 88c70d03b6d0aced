/*
 * Defines the minimum age of 13 years and fixed string names for the age verification result data,
 * install id, backend-synced flag and backend sync timestamp.
 */
package com.pelvatix.neon.ageverification

/**
 * Constants related to age verification.
 */
object AgeVerificationConstants {
    /**
     * Minimum age requirement in years.
     */
    const val MIN_AGE_REQUIREMENT = 13

    const val AGE_VERIFICATION_RESULT_DATA = "age_verification_result_data"

    const val AGE_VERIFICATION_INSTALL_ID = "age_verification_install_id"

    const val AGE_VERIFICATION_BACKEND_SYNCED = "age_verification_backend_synced"

    const val AGE_VERIFICATION_BACKEND_SYNC_TIMESTAMP = "age_verification_backend_sync_timestamp"
}
