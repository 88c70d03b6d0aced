/*
 * Decides which autofill category a parsed view structure should be filled as, and returns the ids
 * of that category's fields together with domain metadata. match tests the login, card and
 * identity field groups in that fixed order through containsFocusedId, and the first group that
 * passes decides the result. A null structure, or no passing group, gives None. The optional
 * FillRequest is only read for the focused view id of its newest fill context, which is passed to
 * each group check.
 */
package com.telteno.sdk.fssdk.internal.mapping

import android.service.autofill.FillRequest
import android.view.autofill.AutofillId

import com.telteno.sdk.fssdk.AutofillParserDomainData
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.ucf.vault.autofill.ParsedAutofillStructure

/**
 * fillRequest may be omitted; lastFocusedId then yields null, and matching still runs on the
 * structure alone.
 */
internal class FillRequestMatcher(
    private val fillRequest: FillRequest? = null
) {

    // Returns the first field group (login, card, identity) that matches the parsed structure.
    fun match(vaultDocument: ParsedAutofillStructure?): AutofillParserFillRequestResult {
        // Branch order sets priority: a structure with a password id, a card number id and domain
        // info comes back as UsernameAndPassword, and its card fields are not reported.
        return when {
            vaultDocument == null ->
                AutofillParserFillRequestResult.None

            vaultDocument.containsFocusedId(
                ids = listOfNotNull(vaultDocument.usernameId, vaultDocument.passwordId),
                lastFocused = lastFocusedId()
            ) -> {
                // The !! on domainInfo() relies on containsFocusedId having just returned true,
                // which requires a non-null domainInfo(). Either usernameId or passwordId may
                // still be null when only the other was found.
                AutofillParserFillRequestResult.Match.UsernameAndPassword(
                    usernameId = vaultDocument.usernameId,
                    passwordId = vaultDocument.passwordId,
                    metaData = AutofillParserDomainData(
                        domain = vaultDocument.domainInfo()!!.domain(),
                        altDomain = vaultDocument.domainInfo()?.altDomain()
                    )
                )
            }

            vaultDocument.containsFocusedId(
                ids = listOfNotNull(
                    vaultDocument.cardholderId,
                    vaultDocument.expiryMonthAndYearId,
                    vaultDocument.cardNumberId,
                    vaultDocument.extraCardFieldId,
                    vaultDocument.expiryId,
                    vaultDocument.cvvId
                ),
                lastFocused = lastFocusedId()
            ) -> {
                AutofillParserFillRequestResult.Match.CreditCard(
                    cardholderId = vaultDocument.cardholderId,
                    cardNumberId = vaultDocument.cardNumberId,
                    expiryMonthId = vaultDocument.expiryId,
                    expiryYearId = vaultDocument.expiryId,
                    expiryMonthAndYearId = vaultDocument.expiryMonthAndYearId,
                    cvvId = vaultDocument.cvvId,
                    metaData = AutofillParserDomainData(
                        domain = vaultDocument.domainInfo()!!.domain(),
                        altDomain = vaultDocument.domainInfo()?.altDomain()
                    )
                )
            }

            // The identity group is tried last, so it wins only when neither the login check nor
            // the card check passed.
            vaultDocument.containsFocusedId(
                ids = listOfNotNull(
                    vaultDocument.fullNameId,
                    vaultDocument.firstNameId,
                    vaultDocument.streetId,
                    vaultDocument.lastNameId,
                    vaultDocument.addressId,
                    vaultDocument.cityId,
                    vaultDocument.regionId,
                    vaultDocument.postalCodeId,
                    vaultDocument.countryId,
                    vaultDocument.phoneNumberId,
                    vaultDocument.emailId
                ),
                lastFocused = lastFocusedId()
            ) -> {
                AutofillParserFillRequestResult.Match.Identity(
                    fullNameId = vaultDocument.fullNameId,
                    firstNameId = vaultDocument.firstNameId,
                    lastNameId = vaultDocument.lastNameId,
                    streetId = vaultDocument.streetId,
                    addressId = vaultDocument.addressId,
                    cityId = vaultDocument.cityId,
                    regionId = vaultDocument.regionId,
                    postalCodeId = vaultDocument.postalCodeId,
                    countryId = vaultDocument.countryId,
                    phoneNumberId = vaultDocument.phoneNumberId,
                    emailId = vaultDocument.emailId,
                    metaData = AutofillParserDomainData(
                        domain = vaultDocument.domainInfo()!!.domain(),
                        altDomain = vaultDocument.domainInfo()?.altDomain()
                    )
                )
            }
            else ->
                AutofillParserFillRequestResult.None
        }
    }

    // A group matches only when it has fields and the structure carries domain info.
    private fun ParsedAutofillStructure.containsFocusedId(
        ids: List<AutofillId>,
        lastFocused: AutofillId?
    ): Boolean = when {
        // An empty group can never match, so categories whose fields were not found are skipped.
        ids.isEmpty() ->
            false

        // Every id comes from listOfNotNull, so the equality test against a null focus is never
        // true, and this branch returns true exactly when domainInfo() is non-null.
        lastFocused == null ->
            ids.any { it == lastFocused } ||
                    (!ids.isEmpty() && domainInfo() != null)

        else ->
            (ids.any { it == lastFocused } && domainInfo() != null) ||
                    (!ids.isEmpty() && domainInfo() != null)
    }

    /**
     * Reads the focus from the last, newest fill context; Kotlin's last() throws
     * NoSuchElementException if the request has no contexts. It is evaluated again for every group
     * tested, up to three times per match.
     */
    private fun lastFocusedId() = fillRequest
        ?.fillContexts
        ?.last()
        ?.focusedId

    private companion object
}
