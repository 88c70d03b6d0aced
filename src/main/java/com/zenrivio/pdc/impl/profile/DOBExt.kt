package com.zenrivio.pdc.impl.profile

import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCDob

/**
 * Reads the profile's date of birth as the server sends it, "yyyy-MM-dd" (the form PDCDob.toDate
 * writes).
 */
internal object DOBExt {

    /**
     * The date of birth of [dob], or null when there is none or it is not of that form.
     */
    fun getNewInstance(dob: String?): PDCDob? {
        val parts = dob?.trim()?.split("-") ?: return null
        if (parts.size != 3) {
            return null
        }
        val year = parts[0].toIntOrNull() ?: return null
        val month = parts[1].toIntOrNull() ?: return null
        val date = parts[2].toIntOrNull() ?: return null
        return PDCDob(year, month, date)
    }
}
