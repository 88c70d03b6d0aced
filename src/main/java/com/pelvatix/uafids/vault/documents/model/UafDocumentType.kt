/*
 * Enumerates the document kinds, each carrying a plural title for section headings and a singular
 * title for one item, plus a lookup by constant name that can ignore case.
 */
package com.pelvatix.uafids.vault.documents.model

enum class UafDocumentType (
        val pluralSectionTitle: String,
        val singularSectionTitle: String
) {
        /**
         * Constant names are lower camel case, so the built-in valueOf needs an exact match such
         * as bankAccount.
         */
        address("Addresses", "Address"),
        bankAccount("Bank accounts", "Bank Account"),
        basicInfo("Basic Infos", "Basic Info"),
        creditCard("Credit cards", "Credit card"),
        driverLicense("Drivers licenses", "Driver's license"),
        email("Email addresses", "Email address"),
        medicalInsurance("Health insurance IDs", "Health insurance ID"),
        nationalId("National IDs", "National ID"),
        passport("Passports", "Passport"),
        phone("Phone numbers", "Phone number"),
        ssn("Social Security numbers", "Social Security Number"),
        username("User names", "User name"),
        webAccount("Passwords", "Password"),
        unknown("Unknown", "Unknown"),
        favorites("Favorites", "Favorites");

        /**
         * valueOf("SSN", true) returns ssn while valueOf("SSN", false) throws; the lookup scans
         * values() in declaration order.
         */
        companion object {
                /**
                 * Looks a type up by its constant name, ignoring case when asked; an unknown name
                 * throws IllegalArgumentException, as valueOf does.
                 */
                fun valueOf(value: String, ignoreCase: Boolean): UafDocumentType =
                        values().firstOrNull { it.name.equals(value, ignoreCase) }
                                ?: throw IllegalArgumentException("No enum constant UafDocumentType.$value")
        }
}
