package com.telteno.ucf.autofill.mapping.vault

import com.telteno.ucf.autofill.domain.model.AutofillItem
import com.belnorex.sdk.storage.items.CreditCardData
import com.belnorex.sdk.storage.items.Entry
import com.belnorex.sdk.storage.items.IdentityData
import com.belnorex.sdk.storage.items.WebAccountData
import java.time.Instant

/** A stored web account as an autofill item; the history times are epoch seconds. */
internal fun mapWebAccount(entry: Entry<WebAccountData>): AutofillItem.WebAccount {
    val data = entry.data
    return AutofillItem.WebAccount(
        entry.id,
        !data.password.isDecrypted,
        data.title,
        data.favorite,
        data.notes,
        data.customInfo,
        username = data.username,
        url = data.url,
        password = data.password.value,
        totpKey = data.totpKey,
        passwordHistory = data.oldPasswords.value.map {
            AutofillItem.WebAccount.PasswordHistoryEntry(it.password, Instant.ofEpochSecond(it.changedAt))
        }
    )
}

/** A stored identity as an autofill item; without [withContact], phone and e-mail are left out. */
internal fun mapIdentity(entry: Entry<IdentityData>, withContact: Boolean): AutofillItem.Identity {
    val data = entry.data
    return AutofillItem.Identity(
        entry.id,
        data.title,
        data.firstName,
        data.lastName,
        data.company,
        data.street,
        data.street2,
        data.city,
        data.region,
        data.zip,
        data.country,
        if (withContact) data.phoneNumber else null,
        if (withContact) data.email else null
    )
}

/** A stored credit card as an autofill item; without [withSecrets], number and code are left out. */
internal fun mapCreditCard(entry: Entry<CreditCardData>, withSecrets: Boolean): AutofillItem.CreditCard {
    val data = entry.data
    return AutofillItem.CreditCard(
        entry.id,
        data.cardName,
        data.name,
        if (withSecrets) data.number else null,
        if (withSecrets) data.securityCode else null,
        data.expirationDateMonth,
        data.expirationDateYear
    )
}
