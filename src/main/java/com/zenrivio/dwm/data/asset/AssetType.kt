package com.zenrivio.dwm.data.asset

/**
 * An enumeration containing asset types supported by the DWM SDK.
 */
enum class AssetType(val value: String) {
    /**
     * The value strings are the identifiers used toward the backend and differ from the constant
     * names, e.g. DRIVING_LIC maps to "driver_lic".
     */
    EMAIL("email"),
    PHONE("phone"),
    BANK_ACCOUNT("bank_acc"),
    CREDIT_CARD("credit_card"),
    DRIVING_LIC("driver_lic"),
    BIRTHDAY("dob"),
    HEALTH_ID("health_id"),
    PASSPORT("passport"),
    SSN("ssn"),
    TAX_ID("tax_id"),
    NATIONAL_ID("national_id"),
    USERNAME("username"),
    /**
     * UNKNOWN is a fallback for values outside this set.
     */
    UNKNOWN("unknown")
}
