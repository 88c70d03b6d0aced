/*
 * Holds one keyword list per field kind, from username and password through card, name, contact
 * and address, each empty unless supplied, plus includeDefaultKeywords, which is true by default.
 */
package com.telteno.sdk.fssdk

/**
 * Every parameter has a default, so InclusionRules() is valid and callers can pass only the lists
 * they need, e.g. InclusionRules(emailKeywords = listOf("mail")); copy() changes single lists.
 */
data class InclusionRules(
    val usernameKeywords: List<String> = emptyList(),
    val passwordKeywords: List<String> = emptyList(),
    val creditCardNumberKeywords: List<String> = emptyList(),
    val creditCardExpirationDateKeywords: List<String> = emptyList(),
    val creditCardExpirationMonthKeywords: List<String> = emptyList(),
    val creditCardExpirationYearKeywords: List<String> = emptyList(),
    val creditCardSecurityCodeKeywords: List<String> = emptyList(),
    val firstNameKeywords: List<String> = emptyList(),
    val lastNameKeywords: List<String> = emptyList(),
    val emailKeywords: List<String> = emptyList(),
    val phoneNumberKeywords: List<String> = emptyList(),
    val companyKeywords: List<String> = emptyList(),
    val addressLine1Keywords: List<String> = emptyList(),
    val addressLine2Keywords: List<String> = emptyList(),
    val cityKeywords: List<String> = emptyList(),
    val postalCodeKeywords: List<String> = emptyList(),
    val regionKeywords: List<String> = emptyList(),
    val countryKeywords: List<String> = emptyList(),
    val includeDefaultKeywords: Boolean = true
)
