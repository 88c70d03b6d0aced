package com.pelvatix.neon.ageverification.data.model

import java.util.Date

/**
 * Every field is nullable, so a missing status is neither verified nor supervised.
 */
data class AgeSignalsData(
    val installId: String?,
    val userStatus: Int?,
    val ageLower: Int?,
    val ageUpper: Int?,
    val timestamp: Date?
) {
    // Helpers to check status
    fun hasInstallId(): Boolean = !installId.isNullOrEmpty()

    /**
     * Only status 0 counts as verified.
     */
    val isVerified: Boolean // User status 0: verified
        get() = (userStatus == 0)

    val isSupervised: Boolean // User status 1: supervised
        get() = (userStatus == 1)
}
