/*
 * Maps the wire strings used for asset types to enum constants.
 */
package com.zenrivio.dws.einstein.data

enum class AssetType(val value: String) {

    ALL_BREACHES("all_breaches"),
    EMAIL("email"),
    PHONE("phone"),
    SSN("ssn"),
    DRIVER_LICENSE("driver_lic"),
    PASSPORT("passport"),
    TAX_ID("tax_id"),
    HEALTH_ID("health_id"),
    DATE_OF_BIRTH("dob"),
    CREDIT_CARD("credit_card"),
    BANK_ACCOUNT("bank_acc"),
    USER_NAME("username"),
    NATIONAL_ID("national_id"),
    NOT_AVAILABLE("not_available");

    companion object {
        /**
         * Does a linear, exact, case-sensitive match on value. Unknown or differently cased input,
         * such as "Email", returns NOT_AVAILABLE instead of throwing the way valueOf would.
         */
        fun getAssetType(typeAsStr: String): AssetType {
            for (type in AssetType.values()) {
                if (typeAsStr == type.value) {
                    return type
                }
            }
            return NOT_AVAILABLE
        }
    }

}
