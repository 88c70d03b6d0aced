/*
 * Models the three kinds of vault item that autofill can offer (web accounts, identities and
 * credit cards) as subclasses of one sealed type, so a `when` over an item must handle every kind.
 * All kinds share an id and a title. The other fields are nullable where the vault mapping may
 * leave them out.
 */
package com.telteno.ucf.autofill.domain.model

import java.time.Instant

/** A vault item offered for autofill. */
sealed class AutofillItem {
    abstract val id: String
    abstract val title: String

    /**
     * isEncrypted is set when the stored password came back undecrypted; password still holds that
     * stored value.
     */
    data class WebAccount(
        override val id: String,
        val isEncrypted: Boolean,
        override val title: String,
        val favorite: Boolean,
        val notes: String?,
        val customInfo: String?,
        val username: String?,
        val url: String?,
        val password: String,
        val totpKey: String?,
        val passwordHistory: List<PasswordHistoryEntry>
    ) : AutofillItem() {
        /**
         * changedAt is built by mapWebAccount from a stored time in epoch seconds.
         */
        data class PasswordHistoryEntry(
            val password: String,
            val changedAt: Instant
        )
    }

    /**
     * phoneNumber and email are null whenever mapIdentity runs without withContact, whatever the
     * vault holds.
     */
    data class Identity(
        override val id: String,
        override val title: String,
        val firstName: String?,
        val lastName: String?,
        val company: String?,
        val street: String?,
        val street2: String?,
        val city: String?,
        val region: String?,
        val zip: String?,
        val country: String?,
        val phoneNumber: String?,
        val email: String?
    ) : AutofillItem()

    /**
     * number and securityCode are null when mapCreditCard runs without withSecrets; the expiration
     * month and year stay strings as stored.
     */
    data class CreditCard(
        override val id: String,
        override val title: String,
        val name: String?,
        val number: String?,
        val securityCode: String?,
        val expirationMonth: String?,
        val expirationYear: String?
    ) : AutofillItem()
}
