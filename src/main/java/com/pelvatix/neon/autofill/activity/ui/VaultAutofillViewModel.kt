package com.pelvatix.neon.autofill.activity.ui

import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.neon.autofill.utils.AutofillUtils

/**
 * A null list means not yet loaded; an empty list means loaded with no accounts.
 */
val AutofillUIState.webAccountsLoaded: Boolean
    get() = webAccounts != null

val AutofillUIState.hasWebAccounts: Boolean
    get() = webAccounts.isNullOrEmpty().not()

/**
 * Matching runs only for a username-and-password match result; any other result, or no accounts,
 * yields an empty list.
 */
val AutofillUIState.currentSiteWebAccounts: List<VaultDocument.WebAccount>
    get() = if (autofillParserFillRequestResult is AutofillParserFillRequestResult.Match.UsernameAndPassword && hasWebAccounts) {
        AutofillUtils.getMatchingDocuments(
            autofillParserFillRequestResult,
            webAccounts!!
        )
    } else emptyList()

/**
 * The search is a case-sensitive substring match on title, url or username; a null title or url
 * simply fails that test. An empty search returns every account.
 */
val AutofillUIState.searchedWebAccounts: List<VaultDocument.WebAccount>
    get() = if (searchText.text.isNotEmpty() && hasWebAccounts) {
        webAccounts!!.filter { webAccount ->
            webAccount.title?.contains(searchText.text) == true ||
                    webAccount.url?.contains(searchText.text) == true ||
                    webAccount.username.contains(searchText.text)
        }
    } else if (hasWebAccounts) webAccounts!! else emptyList()
