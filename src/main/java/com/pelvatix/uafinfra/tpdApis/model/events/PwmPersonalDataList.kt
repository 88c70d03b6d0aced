/*
 * Names the personal data fields as PascalCase strings.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

enum class PwmPersonalDataList(val value: kotlin.String) {

    ADDRESS("Address"),

    CITY("City"),

    COUNTRY("Country"),

    EMAIL("Email"),

    FIRST_NAME("FirstName"),

    LAST_NAME("LastName"),

    PHONE_NUMBER("PhoneNumber"),

    STATE("State"),

    ZIP_CODE("ZipCode");

    companion object {
        /**
         * Scans all nine constants in turn and needs an exact match, so "firstName" returns null.
         */
        fun fromValue(value: kotlin.String): PwmPersonalDataList? = values().find { it.value == value }
    }
}
