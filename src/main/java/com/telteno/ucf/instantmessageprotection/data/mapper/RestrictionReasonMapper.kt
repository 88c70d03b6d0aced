/*
 * Maps the reason text of a verdict onto a RestrictionReason.
 */
package com.telteno.ucf.instantmessageprotection.data.mapper

import com.telteno.ucf.instantmessageprotection.domain.model.RestrictionReason

/**
 * Reads the restriction reason that a verdict carries.
 */
object RestrictionReasonMapper {
    /**
     * Matching ignores case, so "Phishing" gives PHISHING. Null or "" gives NONE, any other text
     * such as "fraud" gives UNKNOWN, and the companion argument is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun fromValue(companion: RestrictionReason.Companion, value: String?): RestrictionReason =
        RestrictionReason.entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
            ?: if (value.isNullOrEmpty()) RestrictionReason.NONE else RestrictionReason.UNKNOWN
}
