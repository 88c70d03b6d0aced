package com.telteno.ucf.autofill.parser

import android.view.autofill.AutofillId

/**
 * The fields that a parsed screen offers for autofill, the app it belongs to and, when asked for,
 * the values its fields hold.
 */
data class AutofillResult(
    val username: AutofillId? = null,
    val password: AutofillId? = null,
    val person: AutofillId? = null,
    val creditCard: AutofillId? = null,
    val creditCardExpDate: AutofillId? = null,
    val creditCardExpMonth: AutofillId? = null,
    val creditCardExpYear: AutofillId? = null,
    val creditCardSecurityCode: AutofillId? = null,
    val emailAddress: AutofillId? = null,
    val addressLocality: AutofillId? = null,
    val addressCountry: AutofillId? = null,
    val phoneNumber: AutofillId? = null,
    val addressRegion: AutofillId? = null,
    val streetAddress: AutofillId? = null,
    val extendedAddress: AutofillId? = null,
    val postalCode: AutofillId? = null,
    val personGivenName: AutofillId? = null,
    val personFamilyName: AutofillId? = null,
    val companyName: AutofillId? = null,
    val appInfo: AppInfo? = null,
    val savedValues: Map<AutofillId, String?> = emptyMap()
) {
    /** The ids of all fields found, without the missing ones. */
    fun autofillIds(): List<AutofillId> = listOfNotNull(
        username,
        password,
        person,
        creditCard,
        creditCardExpDate,
        creditCardExpMonth,
        creditCardExpYear,
        creditCardSecurityCode,
        emailAddress,
        addressLocality,
        addressCountry,
        phoneNumber,
        addressRegion,
        streetAddress,
        extendedAddress,
        postalCode,
        personGivenName,
        personFamilyName,
        companyName
    ).distinct()
}
