/*
 * Represents the result of parsing an autofill request: either no usable form was recognised, or a
 * match of one kind of form together with its domain data. Each match kind holds a nullable
 * AutofillId for every field it can fill, so callers can branch exhaustively on the sealed
 * hierarchy.
 */
package com.telteno.sdk.fssdk

import android.view.autofill.AutofillId

sealed class AutofillParserFillRequestResult {
    /**
     * Singleton for the case where nothing in the request was recognised; as a data object it
     * prints as None and needs no fields.
     */
    data object None: AutofillParserFillRequestResult()
    /**
     * The domain is declared open so each subclass overrides it from its own constructor and
     * passes that same value up.
     */
    sealed class Match(
        open val domain: AutofillParserDomainData,
    ): AutofillParserFillRequestResult() {
        /**
         * A null id means that field was not found; both a combined expiration date id and
         * separate month and year ids can be carried.
         */
        data class CreditCard(
            val name: AutofillId?,
            val expirationDate: AutofillId?,
            val expirationMonth: AutofillId?,
            val expirationYear: AutofillId?,
            val numberField: AutofillId?,
            val securityCodeField: AutofillId?,
            override val domain: AutofillParserDomainData,
        ): Match(
            domain = domain,
        )

        data class Identity(
            val firstName: AutofillId?,
            val lastName: AutofillId?,
            val email: AutofillId?,
            val company: AutofillId?,
            val phoneNumber: AutofillId?,
            val addressLine1: AutofillId?,
            val addressLine2: AutofillId?,
            val postalCode: AutofillId?,
            val city: AutofillId?,
            val region: AutofillId?,
            val country: AutofillId?,
            override val domain: AutofillParserDomainData,
        ): Match(
            domain = domain,
        )

        data class UsernameAndPassword(
            val usernameField: AutofillId?,
            val passwordField: AutofillId?,
            override val domain: AutofillParserDomainData,
        ): Match(
            domain = domain,
        )
    }
}
