/*
 * Declares the monitored asset kinds as an enum and maps exact name strings back to its constants,
 * returning null for anything it does not recognize.
 */
package com.zenrivio.onboarding.util

object OnboradingUtils {

    private const val TAG = "OnboradingUtils"

    /**
     * Declaration order sets each ordinal; it differs from the branch order in fromValue, which
     * does not matter because matching is by string.
     */
    enum class DWMAssests {
        DL_MONITORING,
        BIRTHDAY_MONITORING,
        SSN_MONITORING,
        NATIONALID_MONITORING,
        CREDITCARD_MONITORING,
        HEALTHID_MONITORING,
        PHONE_MONITORING,
        BANKACCOUNT_MONITORING,
        PASSPORT_MONITORING,
        EMAIL_MONITORING,
        USERNAME_MONITORING,
        TAXID_MONITORING;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "ssn_monitoring" or a name with spaces
             * around it gives null rather than an exception. All twelve constants have a branch,
             * so a new constant also needs a branch here or its name will map to null.
             */
            fun fromValue(value: String): DWMAssests? {
                return when (value) {
                    "NATIONALID_MONITORING" -> NATIONALID_MONITORING
                    "SSN_MONITORING" -> SSN_MONITORING
                    "PASSPORT_MONITORING" -> PASSPORT_MONITORING
                    "PHONE_MONITORING" -> PHONE_MONITORING
                    "HEALTHID_MONITORING" -> HEALTHID_MONITORING
                    "BIRTHDAY_MONITORING" -> BIRTHDAY_MONITORING
                    "CREDITCARD_MONITORING" -> CREDITCARD_MONITORING
                    "EMAIL_MONITORING" -> EMAIL_MONITORING
                    "TAXID_MONITORING" -> TAXID_MONITORING
                    "USERNAME_MONITORING" -> USERNAME_MONITORING
                    "DL_MONITORING" -> DL_MONITORING
                    "BANKACCOUNT_MONITORING" -> BANKACCOUNT_MONITORING
                    else -> null
                }
            }
        }
    }
}
