/*
 * Lists the profile field categories a user's data is grouped under.
 */
package com.zenrivio.pdc.ui.model

enum class ProfileFieldType {
    NAMES,
    DOB,
    LOCATIONS,
    EMAIL_ADDRESSES,
    PHONE_NUMBERS,
    ALL_INFO;

    companion object {
        /**
         * Matches the exact, case-sensitive enum name; unknown input such as "dob" falls back to
         * NAMES.
         */
        fun getFeatureType(type: String): ProfileFieldType {
            for (enum in values()) {
                if (type == enum.name)
                    return enum
            }
            return NAMES
        }
    }
}
