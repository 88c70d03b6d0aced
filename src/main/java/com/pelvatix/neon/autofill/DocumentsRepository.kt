/*
 * Fetches credit card, identity and web account documents from the vault autofill SDK. Each public
 * method waits for the SDK flow to finish and keeps only its last emission, then passes that
 * result through documentsResult, which turns a Loading result into an empty success. Web accounts
 * are first matched against a parsed username-and-password fill request. Each match is then
 * fetched again one at a time, and any match whose fetch fails is dropped.
 */
package com.pelvatix.neon.autofill

import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultAutofillSdk
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.neon.autofill.utils.AutofillUtils
import kotlinx.coroutines.flow.last
import timber.log.Timber

class DocumentsRepository(private val autofillSdk: VaultAutofillSdk) {

    companion object {
        const val TAG = "DocumentsRepository"
    }

    /**
     * Runs the given query and normalizes its result: errors pass through,
     * loading becomes an empty list and success data is rewrapped.
     * */
    private suspend fun <T> documentsResult(
        query: suspend () -> SdkResult<List<T>, AutofillGetDocumentsError>
    ): SdkResult<List<T>, AutofillGetDocumentsError> =
        when (val result = query()) {
            is SdkResult.Error -> result
            is SdkResult.Loading -> SdkResult.Success(emptyList())
            is SdkResult.Success -> SdkResult.Success(result.data)
        }

    suspend fun getCreditCardDocuments(): SdkResult<List<VaultDocument.CreditCard>, AutofillGetDocumentsError> {
        // last() suspends until the flow completes, and a flow that ends without emitting throws
        // NoSuchElementException instead of returning.
        return documentsResult {
             autofillSdk.getAllCreditCards().last()
        }
    }

    suspend fun getIdentityDocuments(): SdkResult<List<VaultDocument.Identity>, AutofillGetDocumentsError> {
        return documentsResult {
            autofillSdk.getAllIdentities().last()
        }
    }

    suspend fun getMatchingWebAccounts(parseResult: AutofillParserFillRequestResult.Match.UsernameAndPassword): SdkResult<List<VaultDocument.WebAccount>, AutofillGetDocumentsError> {
        return documentsResult {
            // Any result other than Success, including Loading, becomes an UnknownError here, so
            // documentsResult's empty-list mapping for Loading never applies to this query.
            when (val result = autofillSdk.getAllWebAccounts().last()) {
                is SdkResult.Success -> {
                    val accounts =
                        result.data ?: return@documentsResult SdkResult.Error(AutofillGetDocumentsError.UnknownError("Could not fetch documents."))
                    Timber.tag(TAG).d("document list size -> ${accounts.size}")
                    val filteredAccounts = AutofillUtils.getMatchingDocuments(parseResult, accounts).mapNotNull {
                            // Called once per matched document, in sequence. Any match whose
                            // detail fetch is not a Success is dropped by mapNotNull.
                            val webAccountResult = autofillSdk.getWebAccount(it).last()
                            if (webAccountResult is SdkResult.Success) {
                                webAccountResult.data
                            } else {
                                null
                            }
                        }
                    SdkResult.Success(filteredAccounts)
                }
                else -> SdkResult.Error(AutofillGetDocumentsError.UnknownError("Could not fetch documents."))
            }
        }
    }
}
