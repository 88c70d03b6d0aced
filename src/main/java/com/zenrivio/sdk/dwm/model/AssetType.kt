/*
 * Asset kinds, each mapped to the lowercase string code that an asset stores in assetType.
 */
package com.zenrivio.sdk.dwm.model

enum class AssetType(val value: String) {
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
    ID_RESTORATION("id_restoration");

    companion object {
        /**
         * Reverse lookup by code using a linear scan and an exact, case-sensitive match. For
         * example "dob" gives BIRTHDAY, while "DOB" or an unknown code gives null.
         */
        fun from(value: String): AssetType? {
            for (s in values()) {
                if (s.value == value) {
                    return s
                }
            }
            return null
        }
    }
}
