/*
 * Holds the parser's default hint set and ignored-package set; create builds a fresh instance on
 * each call, and ParserConfigBuilder falls back to it when withDefaults was never called.
 */
package com.telteno.ucf.autofill.data

/** The autofill hints the parser keeps by default, and the packages it never fills. */
class ParserDefaults(
    val hints: Set<String>,
    val ignoredPackages: Set<String>
) {
    companion object {
        /**
         * Returns new sets on each call; ParserConfigBuilder passes both sets into ParserConfig
         * unchanged.
         */
        fun create(): ParserDefaults = ParserDefaults(
            hints = setOf(
                "username", "emailAddress", "password", "personName", "name", "creditCardNumber",
                "creditCardExpirationDate", "creditCardExpirationMonth", "creditCardExpirationYear",
                "creditCardSecurityCode", "addressLocality", "addressCountry", "phoneNumber",
                "phoneNational", "addressRegion", "streetAddress", "postalAddress", "extendedAddress",
                "postalCode", "extendedPostalCode", "personGivenName", "personFamilyName", "companyName"
            ),
            ignoredPackages = setOf("android", "com.android.settings", "com.android.systemui")
        )
    }
}
