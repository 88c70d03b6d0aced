/*
 * Turns the autofill engine's parse response into a single SDK match describing which kind of form
 * the screen holds. Each instance is bound to one FillRequest, which is used only as a fallback
 * source for the app's package name. Field references are passed across unchanged; nothing is
 * computed from their contents.
 */
package com.telteno.sdk.fssdk.internal.autofill

import android.service.autofill.FillRequest
import com.telteno.sdk.fssdk.AutofillParserDomainData
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.ucf.autofill.engine.ParseResponse

/**
 * Maps a parse response to the SDK's result: a login form first, then a credit card form, then an
 * identity form, else None. The app id comes from the response, or from [fillRequest]'s latest
 * screen when the response has none.
 */
internal class FillRequestResultMapper(private val fillRequest: FillRequest?) {

    fun map(response: ParseResponse?): AutofillParserFillRequestResult {
        // A null response and a response with a null result both yield None before any domain data
        // is built.
        val result = response?.result ?: return AutofillParserFillRequestResult.None
        // A non-empty appInfo package wins. An empty or missing one falls back to the last fill
        // context's activity package, then to "". For example, an appInfo package of "" with the
        // last activity in a.b gives a.b.
        val domain = AutofillParserDomainData(
            applicationId = result.appInfo?.packageName?.takeIf { it.isNotEmpty() }
                ?: fillRequest?.fillContexts?.lastOrNull()?.structure?.activityComponent?.packageName
                ?: "",
            address = result.appInfo?.webDomain
        )
        return when {
            // Order matters: a form with both a password and a card number is reported as a login,
            // and its card fields are dropped.
            result.username != null || result.password != null ->
                AutofillParserFillRequestResult.Match.UsernameAndPassword(
                    usernameField = result.username,
                    passwordField = result.password,
                    domain = domain
                )
            // Reached only when neither a username nor a password was found; a lone security code
            // is enough for a card match.
            result.creditCard != null || result.creditCardSecurityCode != null ->
                AutofillParserFillRequestResult.Match.CreditCard(
                    name = result.person,
                    expirationDate = result.creditCardExpDate,
                    expirationMonth = result.creditCardExpMonth,
                    expirationYear = result.creditCardExpYear,
                    numberField = result.creditCard,
                    securityCodeField = result.creditCardSecurityCode,
                    domain = domain
                )
            // Any one of these eleven fields is enough for a match; the person field, used as the
            // card name above, is not in this list.
            listOf(
                result.personGivenName, result.personFamilyName, result.emailAddress, result.companyName,
                result.phoneNumber, result.streetAddress, result.extendedAddress, result.postalCode,
                result.addressLocality, result.addressRegion, result.addressCountry
            ).any { it != null } ->
                AutofillParserFillRequestResult.Match.Identity(
                    firstName = result.personGivenName,
                    lastName = result.personFamilyName,
                    email = result.emailAddress,
                    company = result.companyName,
                    phoneNumber = result.phoneNumber,
                    addressLine1 = result.streetAddress,
                    addressLine2 = result.extendedAddress,
                    postalCode = result.postalCode,
                    city = result.addressLocality,
                    region = result.addressRegion,
                    country = result.addressCountry,
                    domain = domain
                )
            else -> AutofillParserFillRequestResult.None
        }
    }
}
