/*
 * Handles a documents SDK result by logging the call duration and then publishing one of three
 * things: a no-accounts map, a failure, or the archived accounts gathered from every section
 * except favorites. Archived accounts are appended to the caller-owned accounts list and their
 * type names to filterTopics. Each account's index is set to the position of its topic in that
 * set. Both collections are then wrapped in ArchivedBreachOverviewData as the success result, and
 * the view model's personal data breach count is updated from the total.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.minonia.android.extensions.toLowerCaseWithLocale
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.capitalizeFirstLetter
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.DocumentsViewModel
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafinfra.error.UnifiedInfraError
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

/**
 * accounts and filterTopics are changed in place and never cleared here, so anything already in
 * them, or left from an earlier emission, stays in the published result.
 */
internal class ArchivedBreachListCollector(
    private val model: NeonClientParameterModel,
    private val startTime: Long,
    private val documentFunctions: DocumentFunctions,
    private val neonFeatureViewModel: NeonFeatureViewModel,
    private val accounts: MutableList<DocumentCellViewModel>,
    private val filterTopics: MutableSet<String>
) :
    FlowCollector<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>> {
    override suspend fun emit(value: UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>) {
        val endTime = System.nanoTime()
        Timber.d(
            "sdk call duration - ${model.functionName} - " + (
                    TimeUnit.NANOSECONDS
                        .toMillis(endTime - startTime)
                    ) + " ms"
        )
        when (value) {
            is UnifiedIdentitySecureResult.Success -> {
                if (value.data.accountsCount == 0) {
                    val params = hashMapOf<String, Any>()
                    params["noAccounts"] = true
                    params["accountsCount"] = 0
                    documentFunctions.requestResult = RequestResult.success(params)
                } else {
                    val data = value.data
                    // Zero is stored as null on the model, while the view model still receives 0
                    // through the elvis fallback.
                    if (data.totalBreach == 0) {
                        data.totalBreach = null
                    }
                    neonFeatureViewModel.updatePersonalDataBreachCount(data.totalBreach ?: 0)
                    data.sections.forEach {
                        // Favorites sections are skipped and contribute no accounts or topics.
                        if (it.type != UafDocumentType.favorites) {
                            it.accounts = it.accounts.sortedBy { it.title?.toLowerCaseWithLocale() }.toMutableList()
                            it.accounts.filter { it.isArchived }.let { it2 ->
                                accounts.addAll(it2)
                                // This loop walks the whole accumulated list, not only this
                                // section's archived accounts, so accounts added for earlier
                                // sections are visited again. The set keeps topics unique, so
                                // revisiting adds nothing. Example: archived accounts of types A,
                                // B, A give two topics and indexes 0, 1, 0 when the set keeps
                                // insertion order.
                                accounts.forEach { account ->
                                    filterTopics.add(account.type.toString().capitalizeFirstLetter())
                                    account.index = filterTopics.indexOf(account.type.toString().capitalizeFirstLetter())
                                }
                            }
                        }
                    }
                    // The same mutable list and set passed into the constructor are wrapped here,
                    // not copies, so later changes by the owner show through the result.
                    val triple = DocumentFunctions.ArchivedBreachOverviewData(accounts, filterTopics)
                    documentFunctions.requestResult = RequestResult.success(triple)
                }
            }
            is UnifiedIdentitySecureResult.Failure -> {
                Timber.e(value.error.errorReason)
                documentFunctions.requestResult =
                    RequestResult.failure(
                        AtomicError(
                            value.error.errorCode,
                            value.error.errorReason,
                            model
                        )
                    )
            }
            UnifiedIdentitySecureResult.Loading -> {
                // Nothing to do while loading
            }
        }
    }
}
