/*
 * Consumes each result of a document-loading flow, logs the SDK call duration, and stores the
 * outcome as a RequestResult on documentFunctions.requestResult. A success with accounts has its
 * DocumentsViewModel changed in place before it is stored. The email section is marked manageable
 * and its primary address is recorded. Zero breach counts become null, sections get titles, and
 * each section's accounts are indexed and sorted. A success with zero accounts stores a small
 * marker map instead. A failure becomes an AtomicError carrying the error code, the reason and the
 * client parameter model. Loading emissions leave requestResult untouched.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context

import com.minonia.android.extensions.toLowerCaseWithLocale
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.DocumentsViewModel
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafinfra.error.UnifiedInfraError

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class PersonalInfosCollector(
    private val model: NeonClientParameterModel,
    private val startTime: Long,
    private val documentFunctions: DocumentFunctions,
    private val neonFeatureViewModel: NeonFeatureViewModel,
    private val context: Context
) : FlowCollector<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>> {
    override suspend fun emit(value: UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>) {
        val now = System.nanoTime()
        // startTime must come from System.nanoTime. For example, a difference of 2,500,000 ns logs
        // as 2 ms, because toMillis truncates.
        Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(now - startTime)} ms")

        when (value) {
            is UnifiedIdentitySecureResult.Success -> {
                if (value.data.accountsCount != 0) {
                    val data = value.data
                    // This local model shadows the constructor's client parameter model only
                    // inside this branch; the Failure branch still passes the client parameter
                    // model to AtomicError.
                    val model = neonFeatureViewModel
                    data.sections.forEach { section ->
                        if (section.type.toString() == UafDocumentType.email.toString()) {
                            section.showManage = true
                            val primaryEmail =
                                section.accounts.find { it.isPrimary }
                            if (primaryEmail != null) {
                                section.primaryEmailAddress = primaryEmail.subTitle
                                // A null subTitle is passed on as an empty string.
                                model.updatePimPrimaryEmailAddress(primaryEmail.subTitle ?: "")
                            }
                        }
                    }
                    // A count of zero is stored as null in data, but the view model below still
                    // receives 0 through the elvis.
                    if (data.totalBreach == 0) {
                        data.totalBreach = null
                    }
                    neonFeatureViewModel.updatePersonalDataBreachCount(
                        data.totalBreach ?: 0
                    )
                    data.sections.forEach eachDocumentTypeViewBlock@{ section ->
                        section.title =
                            documentFunctions.getUafDocumentTypeTitle(
                                context,
                                section.type ?: UafDocumentType.unknown, true
                            )

                        if (section.breachCount == 0) {
                            section.breachCount = null
                        }
                        // Index and totalCount are set before the sort below, so after sorting,
                        // index keeps each account's original position rather than its new one.
                        section.accounts.forEachIndexed { index: Int, vm: DocumentCellViewModel ->
                            vm.index = index
                            vm.totalCount = section.accounts.size
                            vm.isArchived = (vm.archivedBreachCount ?: 0) > 0
                        }

                        // Primary accounts sort first because false orders before true, then by
                        // lowercased title with nulls first; for example, [b, A(primary), null]
                        // becomes [A, null, b].
                        section.accounts =
                            section.accounts.sortedWith(
                                compareBy(
                                    { !it.isPrimary },
                                    { it.title?.toLowerCaseWithLocale() })
                            ).toMutableList()

                    }
                    documentFunctions.requestResult = RequestResult.success(data)
                } else {
                    // With no accounts, only this flag map is stored, not the documents model.
                    val data: Map<String, Any?> = HashMap<String, Any?>().apply {
                        put("noAccounts", true)
                        put("accountsCount", 0)
                    }
                    documentFunctions.requestResult = RequestResult.success(data)
                }
            }

            is UnifiedIdentitySecureResult.Failure -> {
                Timber.e(value.error.errorReason)
                documentFunctions.requestResult = RequestResult.failure(
                    AtomicError(
                        value.error.errorCode,
                        value.error.errorReason,
                        model
                    )
                )
            }

            UnifiedIdentitySecureResult.Loading -> {}
        }
    }
}
