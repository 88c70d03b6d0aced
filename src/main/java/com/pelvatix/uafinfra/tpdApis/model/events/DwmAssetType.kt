/*
 * Turns asset-type text into an enum entry and each entry into a fixed Localytics event name. Text
 * goes to an entry through fromValue, then the entry goes to a name through
 * getLocalyticsAssetType. Text that matches no entry falls back to Unknown.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

/**
 * secondValue is an alternate spelling that is empty by default; only BIRTHDAY and DRIVING_LIC set
 * one.
 */
enum class DwmAssetType(val value: String, val secondValue: String = "") {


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


    companion object {
        /**
         * Compares both spellings exactly, so dob and birthday both give BIRTHDAY; the first match
         * in declaration order wins.
         */
        fun fromValue(value: String) = values().firstOrNull { dwmAssetType ->
            dwmAssetType.value == value || dwmAssetType.secondValue == value
        }

        /**
         * Unmatched text yields Unknown, not UNKNOWN's name EventDWMAssetUnknownSummary.
         */
        fun getLocalyticsAssetType(dwmAssetType: String) =
            fromValue(dwmAssetType)?.getLocalyticsAssetType() ?: "Unknown"
    }

    /**
     * The when covers all twelve entries with no else, so a new entry without a branch fails to
     * compile.
     */
    fun getLocalyticsAssetType(): String = when (this) {
        PHONE -> "EventDWMAssetMobileNumberSummary"
        SSN -> "EventDWMAssetSSNSummary"
        EMAIL -> "EventDWMAssetEmailSummary"
        UNKNOWN -> "EventDWMAssetUnknownSummary"
        BANK_ACCOUNT -> "EventDWMAssetBankAccountSummary"
        CREDIT_CARD -> "EventDWMAssetCreditCardSummary"
        PASSPORT -> "EventDWMAssetPassportSummary"
        TAX_ID -> "EventDWMAssetTaxIdSummary"
        HEALTH_ID -> "EventDWMAssetHealthIdSummary"
        BIRTHDAY -> "EventDWMAssetDOBSummary"
        USERNAME -> "EventDWMAssetUserNameSummary"
        DRIVING_LIC -> "EventDWMAssetDriverLicenseSummary"
    }
}
