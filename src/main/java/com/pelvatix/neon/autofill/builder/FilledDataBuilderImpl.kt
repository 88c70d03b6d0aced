/*
 * Turns a parser match into FilledData. For username-and-password matches, each web account
 * becomes a partition that pairs its username and password with the matched field ids. The
 * accounts come from the supplied documents resolved through the SDK, or else from the repository.
 * A shared counter hands out inline presentation specs in call order: first to up to two account
 * partitions, then to the vault item. Credit card and identity matches produce no partitions.
 */
package com.pelvatix.neon.autofill.builder

import android.os.Build
import android.view.autofill.AutofillValue
import android.view.inputmethod.InlineSuggestionsRequest
import android.widget.inline.InlinePresentationSpec
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.neon.autofill.DocumentsRepository
import com.pelvatix.neon.autofill.model.FilledData
import com.pelvatix.neon.autofill.model.FilledItem
import com.pelvatix.neon.autofill.model.FilledPartition
import com.pelvatix.neon.utils.fold
import kotlinx.coroutines.flow.last

/**
 * The cap is applied with take() only after every partition is built, so with eight matching
 * accounts the last three are discarded.
 */
private const val MAX_FILLED_PARTITIONS_COUNT = 5
/**
 * At most this many account partitions receive an inline spec; later partitions get null.
 */
private const val MAX_INLINE_SUGGESTION_COUNT = 2

class FilledDataBuilderImpl(
    private val documentsRepository: DocumentsRepository,
) : FilledDataBuilder {

    /**
     * An item is added only for each field the parser found, username before password. With
     * neither field the partition has no items, and the response builder skips it.
     */
    private fun fillUsernameAndPasswordPartition(
        account: VaultDocument.WebAccount,
        autofillView: AutofillParserFillRequestResult.Match.UsernameAndPassword,
        inlinePresentationSpec: InlinePresentationSpec?
    ): FilledPartition {
        val filledItems = mutableListOf<FilledItem>()
        autofillView.usernameField?.also { autofillId ->
            val autofillValue = AutofillValue.forText(account.username)
            filledItems += FilledItem(
                autofillId = autofillId,
                value = autofillValue
            )
        }
        autofillView.passwordField?.also { autofillId ->
            val autofillValue = AutofillValue.forText(account.password)
            filledItems += FilledItem(
                autofillId = autofillId,
                value = autofillValue
            )
        }
        return FilledPartition(
            vaultDocument = account,
            filledItems = filledItems,
            inlinePresentationSpec = inlinePresentationSpec
        )
    }

    override suspend fun build(
        autofillParserFillRequestResult: AutofillParserFillRequestResult.Match,
        inlineSuggestionsRequest: InlineSuggestionsRequest?,
        documents: List<VaultDocument>?,
    ): FilledData {
        // The local function below shares this counter; afterwards it also picks the vault item's
        // spec.
        var currentInlineFillPresentationIndex = 0
        var filledPartitions: List<FilledPartition> = emptyList()

        // Returns the next inline presentation spec and advances the index only when one was found
        fun getDocumentInlinePresentationOrNull(): InlinePresentationSpec? {
            val spec = if (
                currentInlineFillPresentationIndex < MAX_INLINE_SUGGESTION_COUNT &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ) {
                // With only one spec available, index 1 falls back to that last spec, so both
                // account partitions share it.
                inlineSuggestionsRequest
                    ?.inlinePresentationSpecs
                    ?.getOrLastOrNull(currentInlineFillPresentationIndex)
            } else {
                null
            }
            // The index does not advance on null, so it always equals the number of specs actually
            // assigned.
            if (spec != null) {
                currentInlineFillPresentationIndex++
            }
            return spec
        }

        // Credit card and identity matches fill nothing, leaving filledPartitions empty.
        when (autofillParserFillRequestResult) {
            is AutofillParserFillRequestResult.Match.CreditCard -> Unit

            is AutofillParserFillRequestResult.Match.Identity -> Unit

            is AutofillParserFillRequestResult.Match.UsernameAndPassword -> when {
                // matches provided
                documents?.isNotEmpty() == true -> {
                    // Supplied documents that are not web accounts are dropped. Each remaining one
                    // is resolved through the SDK by waiting for the flow's final emission; last()
                    // throws if the flow emits nothing. Non-success results are skipped.
                    val webAccounts = documents
                        .filterIsInstance<VaultDocument.WebAccount>()
                        .mapNotNull { account ->
                            val result = TelteNoSdk.vaultAutofill.getWebAccount(account).last()
                            if (result is SdkResult.Success) result.data else null
                        }
                    filledPartitions = webAccounts.map { account ->
                        fillUsernameAndPasswordPartition(
                            account = account,
                            autofillView = autofillParserFillRequestResult,
                            inlinePresentationSpec = getDocumentInlinePresentationOrNull()
                        )
                    }
                }
                // no provided matches
                else -> documentsRepository
                    .getMatchingWebAccounts(autofillParserFillRequestResult)
                    .fold(
                        { webAccounts ->
                            filledPartitions = webAccounts.map { account ->
                                fillUsernameAndPasswordPartition(
                                    account = account,
                                    autofillView = autofillParserFillRequestResult,
                                    inlinePresentationSpec = getDocumentInlinePresentationOrNull()
                                )
                            }
                        },
                        // Errors are ignored, no partitions are filled
                        { _ -> }
                    )
            }
        }

        // This reads the counter after the account partitions. With three specs and two accounts,
        // the vault item gets spec 2. With two specs it falls back to spec 1, which it shares with
        // the second account.
        val inlinePresentationSpec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            inlineSuggestionsRequest
                ?.inlinePresentationSpecs
                ?.getOrLastOrNull(currentInlineFillPresentationIndex)
        } else {
            null
        }

        // The uri comes from the match's domain address, not from any account.
        val filledData = FilledData(
            filledPartitions = filledPartitions.take(MAX_FILLED_PARTITIONS_COUNT),
            originalPartition = autofillParserFillRequestResult,
            uri = autofillParserFillRequestResult.domain.address,
            vaultItemInlinePresentationSpec = inlinePresentationSpec
        )

        return filledData
    }
}

/**
 * Returns the element at index, or else the last element. It returns null only for an empty list;
 * for example, index 3 in [a, b] gives b.
 */
private fun <T> List<T>.getOrLastOrNull(index: Int): T? = getOrNull(index) ?: lastOrNull()
