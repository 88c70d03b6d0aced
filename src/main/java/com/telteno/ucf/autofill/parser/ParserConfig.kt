package com.telteno.ucf.autofill.parser

/**
 * What the autofill parser looks for: for each kind of field, the keywords that mark a view of that
 * kind when its id, hint text or web attributes contain one (matched without case), and the apps
 * whose screens are never parsed.
 */
data class ParserConfig(
    val backwardUsernameHints: List<String> = emptyList(),
    val backwardPasswordHints: List<String> = emptyList(),
    val backwardCreditCardExpirationDateHints: List<String> = emptyList(),
    val backwardCreditCardNumberHints: List<String> = emptyList(),
    val backwardCreditCardExpirationMonthHints: List<String> = emptyList(),
    val backwardCreditCardExpirationYearHints: List<String> = emptyList(),
    val backwardCreditCardSecurityCodeHints: List<String> = emptyList(),
    val backwardFirstNameHints: List<String> = emptyList(),
    val backwardLastNameHints: List<String> = emptyList(),
    val backwardEmailHints: List<String> = emptyList(),
    val backwardPhoneNumberHints: List<String> = emptyList(),
    val backwardCompanyHints: List<String> = emptyList(),
    val backwardAddressLine1Hints: List<String> = emptyList(),
    val backwardAddressLine2Hints: List<String> = emptyList(),
    val backwardPostalCodeHints: List<String> = emptyList(),
    val backwardCityHints: List<String> = emptyList(),
    val backwardRegionHints: List<String> = emptyList(),
    val backwardCountryHints: List<String> = emptyList(),
    val excludedAppPackageIds: List<String> = emptyList()
) {
    /** The keywords of each field kind, keyed by the autofill hint that the kind stands for. */
    fun keywordsByHint(): Map<String, List<String>> = linkedMapOf(
        "username" to backwardUsernameHints,
        "password" to backwardPasswordHints,
        "creditCardNumber" to backwardCreditCardNumberHints,
        "creditCardExpirationDate" to backwardCreditCardExpirationDateHints,
        "creditCardExpirationMonth" to backwardCreditCardExpirationMonthHints,
        "creditCardExpirationYear" to backwardCreditCardExpirationYearHints,
        "creditCardSecurityCode" to backwardCreditCardSecurityCodeHints,
        "personGivenName" to backwardFirstNameHints,
        "personFamilyName" to backwardLastNameHints,
        "emailAddress" to backwardEmailHints,
        "phoneNumber" to backwardPhoneNumberHints,
        "companyName" to backwardCompanyHints,
        "streetAddress" to backwardAddressLine1Hints,
        "extendedAddress" to backwardAddressLine2Hints,
        "postalCode" to backwardPostalCodeHints,
        "addressLocality" to backwardCityHints,
        "addressRegion" to backwardRegionHints,
        "addressCountry" to backwardCountryHints
    )
}
