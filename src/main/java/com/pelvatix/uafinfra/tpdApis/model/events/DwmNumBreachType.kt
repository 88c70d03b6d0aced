/*
 * Maps raw breach-type strings to enum constants, and each constant to a summary event name.
 * Callers can go from a string to a constant with fromValue, or straight from a string to the
 * event name with getLocalyticsAssetType.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

/**
 * secondValue holds an alternate spelling that fromValue also accepts; for example "dob" resolves
 * to BIRTHDAY.
 */
enum class DwmNumBreachType(val value: String, val secondValue: String = "") {
    BANK_ACCOUNT("bankAccount"),
    BIRTHDAY("birthday", "dob"),
    CREDIT_CARD("creditCard"),
    DRIVING_LIC("drivingLic", "driversLicense"),
    EMAIL("email"),
    HEALTH_ID("healthId"),
    PASSPORT("passport"),
    PHONE("phone"),
    SSN("ssn"),
    TAX_ID("taxId"),
    UNKNOWN("unknown"),
    USERNAME("userName");

    val localyticsAssetType: String
        get() = when (this) {
            BANK_ACCOUNT -> "EventDWMBreachBankAccountSummary"
            BIRTHDAY -> "EventDWMBreachDOBSummary"
            CREDIT_CARD -> "EventDWMBreachCreditCardSummary"
            DRIVING_LIC -> "EventDWMBreachDriverLicenseSummary"
            EMAIL -> "EventDWMBreachEmailSummary"
            HEALTH_ID -> "EventDWMBreachHealthIdSummary"
            PASSPORT -> "EventDWMBreachPassportSummary"
            PHONE -> "EventDWMBreachMobileNumberSummary"
            SSN -> "EventDWMBreachSSNSummary"
            TAX_ID -> "EventDWMBreachTaxIdSummary"
            UNKNOWN -> "EventDWMBreachUnknownSummary"
            USERNAME -> "EventDWMBreachUserNameSummary"
        }

    companion object {
        /**
         * Returns the first constant, in declaration order, whose value or secondValue exactly
         * equals the input (case-sensitive), or null when nothing matches; "driversLicense" gives
         * DRIVING_LIC.
         */
        fun fromValue(value: String): DwmNumBreachType? =
                values().find { it.value == value || it.secondValue == value }

        /**
         * An unmatched string yields the literal "Unknown", whereas "unknown" matches UNKNOWN and
         * yields "EventDWMBreachUnknownSummary".
         */
        fun getLocalyticsAssetType(value: String) = fromValue(value)?.localyticsAssetType
                ?: "Unknown"
    }
}
